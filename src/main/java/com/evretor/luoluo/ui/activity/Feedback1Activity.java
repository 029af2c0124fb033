/*
 * Lets the user submit a free-text remark for one test. initView turns the title bar's tv_more
 * into a bold "submit" action, and tapping it runs onViewClicked. onViewClicked rejects an empty
 * field, sends the remark with the "testId" taken from the activity's bundle, and closes the
 * screen once the server accepts it.
 */
package com.evretor.luoluo.ui.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.evretor.luoluo.R;
import com.evretor.luoluo.base.BaseActivity;
import com.evretor.luoluo.model.TestRemarkModel;
import com.evretor.luoluo.network.DiagCallback;
import com.evretor.luoluo.network.JavaBeanUtil;
import com.evretor.luoluo.network.PayService;
import com.evretor.luoluo.network.RetrofitManager;
import com.evretor.luoluo.network.WrapperRspEntity;
import com.evretor.luoluo.utils.SpUtils;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Response;

public class Feedback1Activity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.edit_feedback)
    EditText editFeedback;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("调养反馈");
        tvMore.setText("提交");
        // The submit label takes the app's primary color so it reads as an action in the title
        // bar.
        tvMore.setTextColor(getResources().getColor(R.color.colorPrimary));
        tvMore.setVisibility(View.VISIBLE);
        tvMore.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    protected void setEvent() {

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Besides the dark status bar text, keyboardEnable(true) lets ImmersionBar adjust the
        // layout for the soft keyboard so the input box stays visible while typing.
        ImmersionBar.with(this).titleBar(R.id.ll_bar)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected int setView() {
        return R.layout.activity_feedback1;
    }

    @OnClick(R.id.tv_more)
    public void onViewClicked() {
        // Only a zero-length field is rejected here; text made only of spaces passes and is sent.
        if (editFeedback.getText().toString().length() == 0) {
            showLong("请输入反馈内容");
        } else {
            TestRemarkModel bean = new TestRemarkModel();
            bean.setRemark(editFeedback.getText().toString());
            // The test id comes from the bundle returned by getBundle, under key "testId", and the
            // shown code passes it through unchecked.
            bean.setTest_id(getBundle().getString("testId"));
            // Request code "60004" and the action name identify the remark update to the server.
            WrapperRspEntity entity = JavaBeanUtil.object2Entity(bean, "60004",
                    "UpdateTestRemarkAction", SpUtils.getToken(context));
            RetrofitManager.getInstance()
                    .createReq(PayService.class)
                    .updateTestRemark(entity)
                    .enqueue(new DiagCallback<WrapperRspEntity>(context) {
                        @Override
                        public void onSuc(Call<WrapperRspEntity> call, Response<WrapperRspEntity> response) {
                            // Only success closes the screen, so a refused request keeps the typed
                            // text for another try.
                            if (response.body().isSuccess()) {
                                showLong("反馈成功");
                                finish();
                            } else {
                                showLong(response.body().getMsg());
                            }
                        }
                    });
        }
    }
}

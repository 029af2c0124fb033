/*
 * Collects a feedback message and a contact, checks both, and sends them to the server.
 * onViewClicked validates the fields in order and calls sendFeedback only when both are filled.
 * Either outcome shows the server's message, but only success closes the screen.
 */
package com.evretor.luoluo.ui.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.evretor.luoluo.R;
import com.evretor.luoluo.base.BaseActivity;
import com.evretor.luoluo.model.BeanModel;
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

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.edit_contact)
    EditText editContact;
    @BindView(R.id.tv_save)
    TextView tvSave;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The title is the only view set up here; the save button is wired through its binding.
        tvTitle.setText("意见反馈");
    }

    @Override
    protected void setEvent() {

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.ll_bar)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(false)
                .init();
    }

    @Override
    protected int setView() {
        return R.layout.activity_feedback;
    }

    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        // Content is checked before contact, so with both fields empty only the content prompt
        // appears.
        if (editContent.getText().toString().length() == 0) {
            showLong("请输入需要反馈的问题详情");
        } else if (editContact.getText().toString().length() == 0) {
            showLong("请填写联系方式（QQ/邮箱等）");
        } else {
            sendFeedback();
        }
    }

    //发送反馈意见
    private void sendFeedback() {
        BeanModel bean = new BeanModel();
        bean.setContent(editContent.getText().toString());
        bean.setContact(editContact.getText().toString());
        // Request code "10007" and the action name tell the server this is a new feedback entry.
        WrapperRspEntity entity = JavaBeanUtil.object2Entity(bean, "10007",
                "AddFeedbackAction", SpUtils.getToken(context));
        RetrofitManager.getInstance()
                .createReq(PayService.class)
                .updata(entity)
                .enqueue(new DiagCallback<WrapperRspEntity>(context) {
                    @Override
                    public void onSuc(Call<WrapperRspEntity> call, Response<WrapperRspEntity> response) {
                        // Both branches show the server's message, and only a successful reply
                        // finishes the activity.
                        if (response.body().isSuccess()) {
                            showLong(response.body().getMsg());
                            finish();
                        } else {
                            showLong(response.body().getMsg());
                        }
                    }
                });
    }
}

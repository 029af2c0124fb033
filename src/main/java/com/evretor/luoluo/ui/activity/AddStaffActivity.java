/*
 * Screen for adding a staff member: the user enters a name and a phone number, requests an SMS
 * code, then submits all three. Both requests go through PayService.updata in a WrapperRspEntity
 * built by JavaBeanUtil with the stored token. The reply body's success flag decides whether to
 * act or only show the server's message.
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
import com.evretor.luoluo.utils.CountDownTimerUtils;
import com.evretor.luoluo.utils.SpUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 添加员工
 */

public class AddStaffActivity extends BaseActivity {

    /**
     * Assigned by AddStaffActivity_ViewBinding, so these fields are null until binding and again
     * after unbind.
     */
    TextView tvTitle;
    EditText editName;
    EditText editPhone;
    EditText editCode;
    TextView tvGet;
    TextView tvAdd;

    private CountDownTimerUtils countDownTimerUtils;

    @Override
    protected int setView() {
        return R.layout.activity_add_staff;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.ll_bar).statusBarDarkFont(true)
                .navigationBarDarkIcon(false).init();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("添加员工");
        // 30000 ms with 1000 ms ticks gives a countdown of 30 one-second steps on tvGet.
        countDownTimerUtils = new CountDownTimerUtils(context, tvGet, 30000, 1000, "%s", "获取",
                R.color.colorPrimary, R.color.deep_gray);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setEvent() {

    }


    public void onTvGetClicked() {
        // Only the length is checked, so any text of 11 or more characters, such as 12345678901 or
        // longer, is sent as the phone number.
        if (editPhone.getText().toString().length() < 11) {
            showLong("请输入正确格式的手机号");
        } else {
            getCode();
        }
    }

    public void onTvAddClicked() {
        // Checks run name, phone, code in that order, and only the first failure is reported; an
        // empty name with a short phone shows only the name prompt.
        if (editName.getText().toString().equals("")) {
            showLong("请输入员工姓名");
        } else if (editPhone.getText().toString().length() < 11) {
            showLong("请输入正确格式的手机号");
        } else if (editCode.getText().toString().equals("")) {
            showLong("请输入验证码");
        } else {
            addStaff();
        }
    }

    //获取验证码
    private void getCode() {
        BeanModel model = new BeanModel();
        model.setPhone_num(editPhone.getText().toString());
        WrapperRspEntity entity = JavaBeanUtil.object2Entity(model, "10001", "GetSMSCodeAction"
                , SpUtils.getToken(context));
        RetrofitManager.getInstance().createReq(PayService.class)
                .updata(entity).enqueue(new DiagCallback<WrapperRspEntity>(context) {
            @Override
            public void onSuc(Call<WrapperRspEntity> call, Response<WrapperRspEntity> response) {
                // The countdown starts only when the server reports success, so a rejected request
                // starts no countdown.
                if (response.body().isSuccess()) {
                    countDownTimerUtils.start();
                    showLong(response.body().getMsg());
                } else {
                    showLong(response.body().getMsg());
                }
            }
        });
    }

    //添加员工
    private void addStaff() {
        BeanModel model = new BeanModel();
        model.setPhone_num(editPhone.getText().toString());
        model.setSms_code(editCode.getText().toString());
        model.setNickname(editName.getText().toString());
        WrapperRspEntity entity = JavaBeanUtil.object2Entity(model, "10009", "AddConsumerAction"
                , SpUtils.getToken(context));
        RetrofitManager.getInstance().createReq(PayService.class)
                .updata(entity).enqueue(new DiagCallback<WrapperRspEntity>(context) {
            @Override
            public void onSuc(Call<WrapperRspEntity> call, Response<WrapperRspEntity> response) {
                if (response.body().isSuccess()) {
                    // The screen closes only when the server reports success; otherwise it stays
                    // open so the user can correct the input after reading the message.
                    finish();
                    showLong(response.body().getMsg());
                } else {
                    showLong(response.body().getMsg());
                }
            }
        });
    }
}

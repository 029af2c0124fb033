/*
 * Drives the sign-in screen: initView finds the views and builds the resend countdown, initData
 * checks for a stored token, and setEvent wires the three buttons. Requesting a code and logging
 * in each check the fields, fill a BeanModel and send it through PayService with a DiagCallback. A
 * good code answer starts the countdown, and a good login stores the token and identity before
 * switching to MainActivity.
 */
package com.evretor.luoluo.ui.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.evretor.luoluo.R;
import com.evretor.luoluo.base.BaseActivity;
import com.evretor.luoluo.model.BeanModel;
import com.evretor.luoluo.model.LoginBean;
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
 * Launcher: logs in with the phone number and an SMS code. With a stored token it goes straight on
 * to MainActivity.
 */
public class LoginActivity extends BaseActivity {
    /**
     * Assigned in initView, so these stay null until that method runs.
     */
    EditText editPhone;
    EditText editCode;
    TextView tvCode;
    private CountDownTimerUtils timer;

    @Override
    protected int setView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(false).init();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        editPhone = findViewById(R.id.edit_phone);
        editCode = findViewById(R.id.edit_code);
        tvCode = findViewById(R.id.tv_code);
        // Built once here and started by getCode only when the server accepts the request.
        timer = new CountDownTimerUtils(context, tvCode, 60000, 1000, "重新获取(%s)", "重新获取",
                R.color.colorPrimary, R.color.deep_gray);
    }

    @Override
    protected void initData() {
        // The check calls equals on getToken's result, so getToken must return a string even when
        // nothing is stored; any non-empty token skips the login form.
        if (!SpUtils.getToken(context).equals("")) {
            openActivityAndCloseThis(MainActivity.class);
        }
    }

    @Override
    protected void setEvent() {
        tvCode.setOnClickListener(v -> {
            // Only the length is checked: ten characters are rejected, while any eleven or more
            // pass, digits or not.
            if (editPhone.getText().toString().length() < 11) {
                showLong("请输入正确格式的手机号");
            } else {
                getCode();
            }
        });
        findViewById(R.id.tv_login).setOnClickListener(v -> {
            // Checks the phone length first, then only that the code is non-empty; the code's
            // value is not checked here.
            if (editPhone.getText().toString().length() < 11) {
                showLong("请输入正确格式的手机号");
            } else if (editCode.getText().toString().length() == 0) {
                showLong("请输入验证码");
            } else {
                login();
            }
        });
        findViewById(R.id.tv_register).setOnClickListener(v -> openActivity(RegisterActivity.class));
    }

    private void getCode() {
        BeanModel model = new BeanModel();
        model.setPhone_num(editPhone.getText().toString());
        RetrofitManager.getInstance().createReq(PayService.class).updata(
                JavaBeanUtil.object2Entity(model, "10001", "GetSMSCodeAction", ""))
                .enqueue(new DiagCallback<WrapperRspEntity>(context) {
                    @Override
                    public void onSuc(Call<WrapperRspEntity> call, Response<WrapperRspEntity> response) {
                        // The countdown starts only on success, so a rejected request leaves the
                        // button ready for another try; the server's message is shown in both
                        // cases.
                        if (response.body().isSuccess()) {
                            timer.start();
                        }
                        showLong(response.body().getMsg());
                    }
                });
    }

    /**
     * Stores the token and the identity MineFragment reads, then opens MainActivity.
     */
    private void login() {
        BeanModel model = new BeanModel();
        model.setPhone_num(editPhone.getText().toString());
        model.setSms_code(editCode.getText().toString());
        RetrofitManager.getInstance().createReq(PayService.class).login(
                JavaBeanUtil.object2Entity(model, "10003", "LoginAction", ""))
                .enqueue(new DiagCallback<WrapperRspEntity<LoginBean>>(context) {
                    @Override
                    public void onSuc(Call<WrapperRspEntity<LoginBean>> call, Response<WrapperRspEntity<LoginBean>> response) {
                        if (response.body().isSuccess()) {
                            LoginBean bean = response.body().getPld();
                            // Stored before switching screens, so the next launch finds the token
                            // in initData and skips this form.
                            SpUtils.putToken(context, bean.getAut());
                            SpUtils.putString(context, "identity", bean.getIdentity());
                            openActivityAndCloseThis(MainActivity.class);
                        } else {
                            // A failed login stays on this screen and only shows the server's
                            // message.
                            showLong(response.body().getMsg());
                        }
                    }
                });
    }
}

/*
 * First registration screen: it checks a phone number and an SMS code with the server, then opens
 * Register2Activity. Tapping the code view runs getCode after a length check, and a successful
 * reply starts a 60-second countdown that keeps that view unclickable until it ends. Tapping login
 * runs checkCode once both fields pass local checks; on success it passes the phone and code to
 * the next screen and closes this one. RegisterActivity_ViewBinding fills the view fields and
 * routes the three click methods. The timer built in initView must exist before any code request
 * succeeds.
 */
package com.evretor.luoluo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.ImageView;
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

import retrofit2.Call;
import retrofit2.Response;

public class RegisterActivity extends BaseActivity {
    ImageView ivBack;
    EditText editPhone;
    EditText editCode;
    TextView tvCode;
    TextView tvLogin;
    private CountDownTimer timer;

    @Override
    protected int setView() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Runs 60000 ms in 1000 ms steps. millisUntilFinished / 1000 drops the fraction, so 59400
        // ms left shows 59.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {//计时过程显示
                tvCode.setClickable(false);//防止重复点击
                tvCode.setText(String.format("重新获取(%s)", String.valueOf(millisUntilFinished / 1000)));
                tvCode.setTextColor(getResources().getColor(R.color.deep_gray));
            }

            @Override
            public void onFinish() {//计时完毕时触发
                // Restores clicking and the primary colour when the count ends, so a new code can
                // be requested.
                tvCode.setClickable(true);
                tvCode.setText("重新获取");
                tvCode.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        };

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setEvent() {
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Uses the back icon as the title bar for status bar padding and asks for dark status bar
        // text.
        ImmersionBar.with(this)
                .titleBar(R.id.iv_back)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(false)
                .init();
    }

    public void onIvBackClicked() {
        finish();
    }

    public void onTvCodeClicked() {
        // Only the length is checked: any text of 11 or more characters goes on to getCode.
        if (editPhone.getText().toString().length() < 11) {
            showLong("请输入正确格式的手机号");
        } else {
            getCode();
        }
    }

    public void onTvLoginClicked() {
        if (editPhone.getText().toString().length() < 11) {
            showLong("请输入正确格式的手机号");
        } else if (editCode.getText().toString().length() == 0) {
            showLong("请输入验证码");
        } else {
            checkCode();
        }
    }

    private void getCode() {
        BeanModel model = new BeanModel();
        model.setPhone_num(editPhone.getText().toString());
        // Sends only the phone number, with request code 10001, action GetSMSCodeAction and an
        // empty token.
        RetrofitManager.getInstance().createReq(PayService.class).updata(
                JavaBeanUtil.object2Entity(model, "10001", "GetSMSCodeAction", ""))
                .enqueue(new DiagCallback<WrapperRspEntity>(context) {
                    @Override
                    public void onSuc(Call<WrapperRspEntity> call, Response<WrapperRspEntity> response) {
                        if (response.body().isSuccess()) {
                            // The countdown starts only after the server accepts, so a rejected
                            // request leaves the view clickable.
                            timer.start();
                            showLong(response.body().getMsg());
                        } else {
                            showLong(response.body().getMsg());
                        }
                    }
                });
    }

    private void checkCode() {
        BeanModel model = new BeanModel();
        String phone = editPhone.getText().toString(), code = editCode.getText().toString();
        model.setPhone_num(phone);
        model.setSms_code(code);
        // Sends the phone and code with request code 10008, action CheckSMSCodeAction and an empty
        // token.
        RetrofitManager.getInstance().createReq(PayService.class).updata(
                JavaBeanUtil.object2Entity(model, "10008", "CheckSMSCodeAction", ""))
                .enqueue(new DiagCallback<WrapperRspEntity>(context) {
                    @Override
                    public void onSuc(Call<WrapperRspEntity> call, Response<WrapperRspEntity> response) {
                        if (response.body().isSuccess()) {
                            Intent intent = new Intent(context, Register2Activity.class);
                            // Both values are the ones the server checked, not the fields as
                            // they are when the response arrives.
                            intent.putExtra("account", phone);
                            intent.putExtra("code", code);
                            startActivity(intent);
                            // finish drops this screen, so going back from the next step does not
                            // return here.
                            finish();
                        } else {
                            showLong(response.body().getMsg());
                        }
                    }
                });
    }

}

/*
 * Last screen of the store sign-up. It sets the title bar and closes itself when tv_success is
 * tapped; it reads no data and sends no requests.
 */
package com.evretor.luoluo.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.evretor.luoluo.R;
import com.evretor.luoluo.base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

public class Register3Activity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_success)
    TextView tvSuccess;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("门店注册");
    }

    @Override
    protected void setEvent() {

    }

    @Override
    protected int setView() {
        return R.layout.activity_register3;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the ll_bar title bar below the status bar and uses dark status bar text.
        ImmersionBar.with(this).titleBar(R.id.ll_bar).statusBarDarkFont(true).navigationBarDarkIcon(false)
                .init();
    }

    @OnClick(R.id.tv_success)
    public void onViewClicked() {
        // Register2Activity already finished before starting this screen, so closing it does not
        // return to the filled form.
        finish();
    }
}

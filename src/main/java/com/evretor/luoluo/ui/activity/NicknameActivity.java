/*
 * Lets the user type a nickname, shows a live character count, and on save hands the text back to
 * the calling activity as a result. setEvent attaches the watcher that keeps the count in step
 * with the field. The save click is wired by the binding class. It either finishes with RESULT_OK
 * and a "nick" extra, or it shows a prompt when the field is empty.
 */
package com.evretor.luoluo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.evretor.luoluo.R;
import com.evretor.luoluo.base.BaseActivity;

public class NicknameActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edit_nick)
    EditText editNick;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_save)
    TextView tvSave;


    @Override
    protected int setView() {
        return R.layout.activity_nickname;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("昵称");
    }

    @Override
    protected void setEvent() {
        editNick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recounts the whole field after every edit, so typing "abc" shows "3/10". The 10
                // is only display text here, and this code does not cut longer input.
                tvCount.setText(String.format("%s/10", "" + editNick.getText().toString().length()));
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.ll_bar).statusBarDarkFont(true).navigationBarDarkIcon(false).init();
    }

    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        // Only an empty field is refused. A nickname made only of spaces has a length above zero
        // and is returned as is.
        if (editNick.getText().toString().length() > 0) {
            Intent intent = new Intent(context, PersonDataActivity.class);
            intent.putExtra("nick", editNick.getText().toString());
            // The caller reads the "nick" extra only on RESULT_OK.
            setResult(RESULT_OK, intent);
            finish();
        } else {
            showLong("请输入昵称");
        }

    }
}

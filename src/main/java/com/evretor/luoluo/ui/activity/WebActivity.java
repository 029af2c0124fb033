/*
 * Shows a web page whose url and title come from the launching Intent. With the "type" extra set
 * to "1", the page is loaded directly with JavaScript and a default WebChromeClient. Any other
 * value, or no extra, hands the WebView to WebLoadUtil.initWebView instead.
 */
package com.evretor.luoluo.ui.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.evretor.luoluo.R;
import com.evretor.luoluo.base.BaseActivity;
import com.evretor.luoluo.utils.WebLoadUtil;

public class WebActivity extends BaseActivity {
    TextView tvTitle;
    WebView webView;
    /**
     * Replaced in initView by the "type" extra, which may be null.
     */
    private String type = "0";
    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        tvTitle.setText(getIntent().getStringExtra("title"));
         type=getIntent().getStringExtra("type");
        // Comparing from the literal keeps a null extra safe: it falls to the WebLoadUtil branch.
        if ("1".equals(type)){
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebChromeClient(new WebChromeClient());
            webView.loadUrl(getIntent().getStringExtra("url"));
        }
        else {
            WebLoadUtil.initWebView(webView, getIntent().getStringExtra("url"),this);
        }
    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(R.id.ll_bar)    //解决状态栏和布局重叠问题
                .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                .navigationBarDarkIcon(false) //导航栏图标是深色，不写默认为亮色
                .init();
    }

    @Override
    protected void setEvent() {

    }

    @Override
    protected int setView() {
        return R.layout.activity_web;
    }


}

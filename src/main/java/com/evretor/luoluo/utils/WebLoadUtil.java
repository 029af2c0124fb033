package com.evretor.luoluo.utils;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows an HTML fragment in a WebView; tapping one of its images opens ImageJavascriptInterface's
 * viewer over all the fragment's images, at the tapped one.
 */
public class WebLoadUtil {

    /**
     * Captures the quoted src value of each img tag, in any letter case; the lazy match takes the
     * first src inside a tag.
     */
    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?src=[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);

    public static void initWebView(WebView webView, String content, Activity activity) {
        // The image addresses in document order, so the index the script passes matches.
        List<String> imageUrls = new ArrayList<>();
        Matcher matcher = IMG_SRC.matcher(content);
        while (matcher.find()) {
            imageUrls.add(matcher.group(1));
        }
        // The tap handlers are script, so JavaScript must be on before the page loads.
        webView.getSettings().setJavaScriptEnabled(true);
        // The name must match window.imagelistener in the script injected below.
        webView.addJavascriptInterface(new ImageJavascriptInterface(activity, imageUrls.toArray(new String[0])), "imagelistener");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The script runs only after loading, when every img is in the page. The inner
                // function fixes n per image, so each tap reports its own index rather than the
                // loop's last value.
                super.onPageFinished(view, url);
                // 给每张图片加上点击事件，点击时把地址和序号交给 imagelistener.openImage
                view.loadUrl("javascript:(function(){var imgs=document.getElementsByTagName('img');"
                        + "for(var i=0;i<imgs.length;i++){imgs[i].onclick=(function(n){return function(){"
                        + "window.imagelistener.openImage(this.src,n);};})(i);}})()");
            }
        });
        // The content is loaded last, after the interface and client are in place, so
        // onPageFinished always finds them.
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }
}

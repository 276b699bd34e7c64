/*
 * A Tencent X5 WebView whose only constructor, the layout-inflation one, enables JavaScript and
 * DOM storage, turns multiple-window support off while letting scripts open windows, and sets a
 * plain WebViewClient.
 */
package com.norromex.platform.x5;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 腾讯X5内核的WebView：开启 JavaScript 与 DOM 存储，链接在本页内打开
 */
public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportMultipleWindows(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        setWebViewClient(new WebViewClient());
    }
}

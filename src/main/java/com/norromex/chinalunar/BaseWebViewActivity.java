/*
 * Shows one URL from the launching Intent in an X5 WebView under a title bar with back, close and
 * optional share buttons. The title comes from the currTitle extra when that is non-empty, and
 * otherwise from the titles the page reports. Links that ask for a new window are passed to
 * startWeb, which opens another instance of this activity for them.
 */
package com.norromex.chinalunar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.norromex.platform.util.StringUtil;
import com.norromex.platform.x5.X5WebView;

/**
 * @description: 加载链接
 */
public class BaseWebViewActivity extends BaseActivity {

    private TextView webTitleTv;
    private X5WebView contentWebView;
    private AppCompatImageView shareAcIv;

    private String loadUrl; //加载链接
    private String currTitle = ""; //webView的title
    private String shareContent = ""; //分享的内容

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web_view);

        // Reads the Intent extras webUrl, currTitle, shareContent and isShare. Any string extra
        // that was not sent is null.
        loadUrl = this.getIntent().getStringExtra("webUrl");
        currTitle = this.getIntent().getStringExtra("currTitle");
        shareContent = this.getIntent().getStringExtra("shareContent");
        boolean isShare = this.getIntent().getBooleanExtra("isShare", false);

        webTitleTv = (TextView) findViewById(R.id.sw_web_title_tv);
        ImageView backIv = (ImageView) findViewById(R.id.sw_web_oper_back_iv);
        backIv.setOnClickListener(new BackOnClickListener());
        ImageView closeIv = (ImageView) findViewById(R.id.sw_web_close_iv);
        closeIv.setOnClickListener(new CloseOnClickListener());

        shareAcIv = (AppCompatImageView)findViewById(R.id.sw_web_share_aciv);
        shareAcIv.setOnClickListener(new ShareOnClickListener());
        if (isShare) {
            shareAcIv.setVisibility(View.VISIBLE);
        } else {
            shareAcIv.setVisibility(View.GONE);
        }

        contentWebView = (X5WebView) findViewById(R.id.base_web_content_wv);
        contentWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // Handles null and empty alike, so a caller-given title is never replaced by the
                // page title.
                if (currTitle == null || "".equals(currTitle)) {
                    webTitleTv.setText(title);
                }
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog,
                                          boolean isUserGesture, Message resultMsg) {
                // Gives the page a detached WebView for its new window. That view's first
                // navigation is caught and its URL opened in a new activity, and returning true
                // stops it loading there.
                WebView newWebView = new WebView(view.getContext());
                newWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(
                            WebView view, String url) {
                        startWeb(view.getContext(), url);
                        return true;
                    }
                });
                WebView.WebViewTransport transport =
                        (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                // The new window is only connected once the transport message is sent back to its
                // target.
                resultMsg.sendToTarget();
                return true;
            }
        });
        contentWebView.loadUrl(loadUrl);

        if (currTitle != null && !"".equals(currTitle)) {
            webTitleTv.setText(currTitle);
        } else {
            // An empty title is stored as null, and onReceivedTitle treats both as "use the page
            // title".
            currTitle = null;
        }
    }

    class BackOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Steps back through the page history first and closes the activity only when there is
            // none left.
            if (contentWebView.canGoBack()) {
                contentWebView.goBack();
            } else {
                finish();
            }
        }
    }

    class CloseOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }

    /**
     * Passes an empty currTitle, so the new page shows its own titles. isShare is not set, so the
     * share button stays hidden there.
     */
    public void startWeb(Context context, String url) {
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        intent.putExtra("webUrl",url);
        intent.putExtra("currTitle", "");
        startActivity(intent);
    }

    class ShareOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Initializes the consent-gated SDKs and puts in a default message when no share text
            // was passed in.
            ManagerApplication.getInstance().initPrivateSDK();
            if (StringUtil.isBlank(shareContent)){
                shareContent = "一个有财气万年历APP";
            }
        }
    }
}

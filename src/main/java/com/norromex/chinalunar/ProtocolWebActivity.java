/*
 * Shows a web page full screen, with the status and navigation bars hidden. The URL and title come
 * from the "webUrl" and "currTitle" extras, and the back button closes the screen.
 */
package com.norromex.chinalunar;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

/**
 * @Description: 加载H5页面
 */
public class ProtocolWebActivity extends AppCompatActivity {

    private WebView contentWebView;
    private String currTitle = "";
    private String loadUrl;
    private String shareContent = "";
    private TextView webTitleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol_web);
        //沉浸式
        ImmersionBar.with(this).fullScreen(true).transparentBar().hideBar(BarHide.FLAG_HIDE_BAR).init(); //隐藏状态栏和底部导航栏
        // getStringExtra returns null for a missing key, which replaces the "" defaults of the
        // fields.
        loadUrl = getIntent().getStringExtra("webUrl");
        currTitle = getIntent().getStringExtra("currTitle");
        shareContent = getIntent().getStringExtra("shareContent");
        //标题
        webTitleTv = findViewById(R.id.sw_web_title_tv);
        //返回
        ImageView operBackIv = findViewById(R.id.sw_web_oper_back_iv);
        operBackIv.setOnClickListener(new BackOnClickListener());
        contentWebView = findViewById(R.id.protocol_web_content_wv);
        contentWebView.loadUrl(loadUrl);
        //当前页面内容标题
        webTitleTv.setText(currTitle);
    }

    /**
     * An inner, non-static listener. finish ends this activity and returns to whichever screen
     * launched it.
     */
    class BackOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            finish();
        }
    }

}

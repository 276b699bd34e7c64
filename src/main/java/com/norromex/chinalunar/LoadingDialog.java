package com.norromex.chinalunar;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * 加载框（自定义）
 */
public class LoadingDialog extends Dialog {
    private Context context = null;
    private ImageView loadingIv;
    private TextView loadingCurrTv;
    private String content = null;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.progress_dialog);
        this.context = context;
    }

    public LoadingDialog(@NonNull Context context, String currStr) {
        super(context, R.style.progress_dialog);
        this.context = context;
        this.content = currStr;
    }

    /**
     * 初始化dialog
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before content is set, which happens from super.onCreate onward, or the window
        // feature request is rejected.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);


        this.setContentView(R.layout.project_loading_dialog);

        loadingIv = (ImageView) findViewById(R.id.loading_iv);
        loadingCurrTv = (TextView) findViewById(R.id.loading_tv);
        // With no text given, the layout's default text stays.
        if (null != content) {
            loadingCurrTv.setText(content);
        }

        //点空白时不消失
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * Runs after onCreate on every show, so the spin starts here each time; it must be cleared on
     * both dismiss and cancel.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.progress);
        loadingIv.startAnimation(animation);
    }

    @Override
    public void dismiss() {
        // loadingIv is assigned in onCreate, so it is null if the dialog was never shown.
        if (loadingIv != null) {
            loadingIv.clearAnimation();
        }
        super.dismiss();
    }

    @Override
    public void cancel() {
        loadingIv.clearAnimation();
        super.cancel();
    }
}

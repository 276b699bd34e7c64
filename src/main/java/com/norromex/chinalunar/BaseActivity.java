/*
 * Base activity for the app's pages that offers a click listener which closes the page it belongs
 * to.
 */
package com.norromex.chinalunar;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 页面基类
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * 点击关闭当前页面
     */
    public class FinishOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The listener is an inner, non-static class, so this finishes the enclosing activity
            // instance.
            finish();
        }
    }
}

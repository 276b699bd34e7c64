/*
 * Shows the inherited titleTextView after the parent switches to fullscreen, and makes it
 * invisible, keeping its space, after the return to normal.
 */
package com.norromex.platform.companent.video.customjzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 只在全屏时显示标题的播放器
 */
public class JzvdStdShowTitleAfterFullscreen extends MyJzvdStd {

    public JzvdStdShowTitleAfterFullscreen(Context context) {
        super(context);
    }

    public JzvdStdShowTitleAfterFullscreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        // Runs after super, so this is the last visibility applied in the call.
        titleTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        titleTextView.setVisibility(View.INVISIBLE);
    }
}

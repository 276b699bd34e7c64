/*
 * Extends the player to pass two event codes to an OperMenuInterface, if one is set: one after a
 * tap that enters fullscreen and one after every pause state.
 */
package com.norromex.platform.companent.video.customjzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JzvdStd;

/**
 * 告知所在页面播放菜单事件的JzvdStd：用户点全屏按钮时为 1000（插入全屏广告的时机），暂停时为 50
 */
public class MyJzvdStd extends JzvdStd {

    private OperMenuInterface operMenuInterface;

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOperMenuInterface(OperMenuInterface operMenuInterface) {
        this.operMenuInterface = operMenuInterface;
    }

    @Override
    public void onClick(View v) {
        // Read before super.onClick handles the tap, so it reflects the mode the player was in
        // when tapped.
        boolean toFullscreen = v.getId() == cn.jzvd.R.id.fullscreen && screen != SCREEN_FULLSCREEN;
        super.onClick(v);
        if (toFullscreen && operMenuInterface != null) {
            operMenuInterface.operItem(1000);
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        if (operMenuInterface != null) {
            operMenuInterface.operItem(50);
        }
    }
}

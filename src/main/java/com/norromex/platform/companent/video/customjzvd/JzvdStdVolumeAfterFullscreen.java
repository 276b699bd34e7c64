/*
 * Ties audio to screen mode: full volume in fullscreen and muted otherwise. The volume is set once
 * the media is prepared and again on each switch between fullscreen and normal.
 */
package com.norromex.platform.companent.video.customjzvd;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * 全屏时开启声音，非全屏时静音的JzvdStd
 */
public class JzvdStdVolumeAfterFullscreen extends JzvdStd {

    public JzvdStdVolumeAfterFullscreen(Context context) {
        super(context);
    }

    public JzvdStdVolumeAfterFullscreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // Covers playback that is already in either mode when it is prepared; the two screen
        // overrides below handle later switches.
        if (screen == SCREEN_FULLSCREEN) { // 全屏
            mediaInterface.setVolume(1, 1);
        } else { // 非全屏
            mediaInterface.setVolume(0, 0);
        }
    }

    /**
     * Only delegates; the volume change comes from setScreenFullscreen.
     */
    @Override
    public void gotoFullscreen() {
        super.gotoFullscreen();
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        // The guard skips the call when no media interface is set yet; onPrepared sets the volume
        // later in that case.
        if(mediaInterface != null) {
            mediaInterface.setVolume(1, 1);
        }

    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        if(mediaInterface != null) {
            mediaInterface.setVolume(0, 0);
        }
    }
}

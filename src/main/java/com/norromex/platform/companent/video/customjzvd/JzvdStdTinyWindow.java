/*
 * Moves a playing video view out of its layout into a 400 by 400 pixel box pinned to the
 * bottom-right of the activity's decor view. Before the move, a clone takes its place in the old
 * parent, and that parent is pushed onto CONTAINER_LIST.
 */
package com.norromex.platform.companent.video.customjzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZUtils;
import cn.jzvd.JzvdStd;

/**
 * 视频页小窗口继承JzvdStd
 */
public class JzvdStdTinyWindow extends JzvdStd {
    public JzvdStdTinyWindow(Context context) {
        super(context);
    }

    public JzvdStdTinyWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setUp(JZDataSource jzDataSource, int screen, Class clazz) {
        super.setUp(jzDataSource, screen, clazz);
    }

    public void gotoScreenTiny() {
        Log.i(TAG, "startWindowTiny  [" + this.hashCode() + "] ");
        // In the error, auto-complete or normal state the call returns at once and the view stays
        // where it is.
        if (state == STATE_ERROR || state == STATE_AUTO_COMPLETE || state == STATE_NORMAL) {
            return;
        }
        ViewGroup vg = (ViewGroup) getParent();
        // A View can have only one parent, so it must be detached here before the addView below,
        // or that call would throw.
        vg.removeView(this);
        cloneAJzvd(vg);
        CONTAINER_LIST.add(vg);
        vg = (ViewGroup) (JZUtils.scanForActivity(getContext())).getWindow().getDecorView();
        // These are raw pixels, not dp, so the box's physical size changes with screen density.
        int width = 400;
        int height = 400;
        FrameLayout.LayoutParams lp =
                new FrameLayout.LayoutParams(width, height);
        lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        vg.addView(this, lp);

        // Runs last, once the view is already attached to the decor view.
        setScreenTiny();
    }

}

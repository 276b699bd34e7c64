/*
 * A vertical LinearLayout in which a vertical drag resizes an inner RelativeLayout. Interception
 * takes over a gesture once it has moved more than 24 px. onTouchEvent then turns each move into a
 * height change and tells the scroll listener the step and its direction. Interception and touch
 * handling share lastY, and fullHeight is captured on the first resize and caps every later one.
 * Nothing happens until setInRelativeLayout is called.
 */
package com.norromex.platform.companent.flyme.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norromex.platform.companent.peafowl.PeafowlScrollInterface;

/**
 * 可用手指上推收起内部布局的竖直布局：上推时内部布局变矮，并告知 PeafowlScrollInterface
 */
public class HomeLunarLinearLayout extends LinearLayout {

    private RelativeLayout inRelativeLayout;
    private PeafowlScrollInterface scrollInterface;
    private int fullHeight;
    /**
     * Y of the last event seen: set on down, then updated on every handled move.
     */
    private float lastY;

    public HomeLunarLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setInRelativeLayout(RelativeLayout inRelativeLayout) {
        this.inRelativeLayout = inRelativeLayout;
    }

    public void setScrollInterface(PeafowlScrollInterface scrollInterface) {
        this.scrollInterface = scrollInterface;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
        }
        // 24 is in raw pixels, not scaled by density; shorter moves stay with the children.
        return inRelativeLayout != null && ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - lastY) > 24;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (inRelativeLayout == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Step since the previous event; it is negative when the finger moves up, which
            // shrinks the inner layout.
            int dy = (int) (event.getY() - lastY);
            lastY = event.getY();
            resizeInner(dy);
            if (scrollInterface != null) {
                scrollInterface.scrollItem(dy, dy < 0 ? "up" : "down");
            }
        }
        // Once the inner layout is set, every event is consumed, including up and cancel.
        return true;
    }

    /** 内部布局的高度变化 dy，介于 0 与原高之间 */
    protected void resizeInner(int dy) {
        // The first call records the current height as the cap; if that height is still 0, the
        // next call tries again.
        if (fullHeight == 0) {
            fullHeight = inRelativeLayout.getHeight();
        }
        ViewGroup.LayoutParams params = inRelativeLayout.getLayoutParams();
        // Clamped to 0..fullHeight: with a full height of 300, a current height of 280 and dy 50,
        // the result is 300.
        params.height = Math.max(0, Math.min(fullHeight, inRelativeLayout.getHeight() + dy));
        inRelativeLayout.setLayoutParams(params);
    }

    /** 内部布局恢复原高 */
    protected void openInner() {
        if (inRelativeLayout != null && fullHeight > 0) {
            // Passing fullHeight as the step always reaches the cap, whatever the current height
            // is.
            resizeInner(fullHeight);
        }
    }
}

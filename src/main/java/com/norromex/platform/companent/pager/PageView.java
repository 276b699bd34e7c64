/*
 * A plain View that keeps one TouchListener, replaced on each setTouchListener call.
 */
package com.norromex.platform.companent.pager;

import android.content.Context;
import android.view.View;

/**
 * 翻页视图：翻页动作交给 TouchListener
 */
public class PageView extends View {

    private TouchListener touchListener;

    public PageView(Context context) {
        super(context);
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * Paging callbacks: cancel, a touch that reports a boolean, center, and moves to the previous
     * or next page.
     */
    public interface TouchListener {
        void cancel();

        boolean onTouch();

        void center();

        void prePage();

        void nextPage();
    }
}

/*
 * Animates the header sliding back into view. When the hide flag is set, open() scrolls the
 * attached scroll view to the top, shifts this layout's content up by its measured height, and
 * starts a Scroller back to offset zero over 1000 ms. computeScroll then applies each step.
 * setScrollRoot must be called before open() runs with the flag set.
 */
package com.norromex.platform.companent.peafowl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.Scroller;

public class PeafowlHeaderFrameLayout extends FrameLayout {
    private Scroller headerScroller;
    /**
     * Gates open(): while false, open() returns without scrolling anything.
     */
    private boolean headerStateHide;

    private PeafowlScrollView rootContentSv;

    public PeafowlHeaderFrameLayout(Context context) {
        this(context, null);
    }

    public PeafowlHeaderFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PeafowlHeaderFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public boolean isHeaderStateHide() {
        return headerStateHide;
    }

    public void setHeaderStateHide(boolean headerStateHide) {
        this.headerStateHide = headerStateHide;
    }

    private void init() {
        headerScroller = new Scroller(getContext());
    }

    /**
     * 显示页眉的布局，方便实现动画
     */
    public void open() {
        if (!headerStateHide) {
            return;
        }

        // 返回顶部
        rootContentSv.scrollTo(0, 0);

        // 从底部开始
        scrollTo(0, getMeasuredHeight());
        // 从底部到原来的位置
        // 动画由scroll方法实现
        headerScroller.startScroll(0, getMeasuredHeight(), 0, -getMeasuredHeight(), 1000);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // invalidate就会自动重新调用 computeScroll 方法
        if (headerScroller.computeScrollOffset()) {
            scrollTo(headerScroller.getCurrX(), headerScroller.getCurrY());
            // Requests another frame so computeScroll runs again, repeating until
            // computeScrollOffset reports the animation finished.
            postInvalidate();
        }
    }


    public void setScrollRoot(PeafowlScrollView rootContentSv) {
        this.rootContentSv = rootContentSv;
    }
}

/*
 * Watches this scroll view's vertical offset and pushes two state changes to collaborators that
 * are set from outside. The header is told to hide once the content scrolls past its height, and
 * openPeafowl is called on the body layout when the scroll comes back to the top.
 */
package com.norromex.platform.companent.peafowl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.norromex.platform.companent.flyme.FlymeFingerMoveCalendarLayout;

/**
 * 页面的滚动根：内容滚过页眉时页眉标记为隐藏，回到顶部时日历展开
 */
public class PeafowlScrollView extends ScrollView {

    private FlymeFingerMoveCalendarLayout bodyLayout;
    private PeafowlHeaderFrameLayout header;

    public PeafowlScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBodyLayout(FlymeFingerMoveCalendarLayout bodyLayout) {
        this.bodyLayout = bodyLayout;
    }

    public void setHeader(PeafowlHeaderFrameLayout header) {
        this.header = header;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (header != null && t > header.getHeight()) {
            header.setHeaderStateHide(true);
        }
        // oldt > 0 limits this to a real return to the top, not a repeated report at zero.
        if (bodyLayout != null && t == 0 && oldt > 0) {
            bodyLayout.openPeafowl();
        }
    }
}

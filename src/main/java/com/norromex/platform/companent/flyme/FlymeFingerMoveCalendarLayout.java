/*
 * Adds a header to the finger-collapsible layout: the setters pass the scroll listener and the
 * inner layout to the base class and keep the header. Any upward resize step hides the header.
 * openPeafowl brings the inner layout back to full height and shows the header again. The header
 * is optional; without it only the resizing happens.
 */
package com.norromex.platform.companent.flyme;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.norromex.platform.companent.flyme.pager.HomeLunarLinearLayout;
import com.norromex.platform.companent.peafowl.PeafowlHeaderFrameLayout;
import com.norromex.platform.companent.peafowl.PeafowlScrollInterface;

/**
 * 手指上推收起日历、openPeafowl 时展开的布局；收起时页眉一并隐去
 */
public class FlymeFingerMoveCalendarLayout extends HomeLunarLinearLayout {

    private PeafowlHeaderFrameLayout header;

    public FlymeFingerMoveCalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPeafowlScrollInterface(PeafowlScrollInterface scrollInterface) {
        setScrollInterface(scrollInterface);
    }

    public void setPeafowlScrollRootHeader(PeafowlHeaderFrameLayout header) {
        this.header = header;
    }

    public void setPeafowlInRelativeLayout(RelativeLayout inRelativeLayout) {
        setInRelativeLayout(inRelativeLayout);
    }

    @Override
    protected void resizeInner(int dy) {
        super.resizeInner(dy);
        // Only upward drags (negative dy) hide the header; dragging down does not show it again,
        // only openPeafowl does.
        if (header != null && dy < 0) {
            header.setHeaderStateHide(true);
        }
    }

    public void openPeafowl() {
        openInner();
        if (header != null) {
            header.setHeaderStateHide(false);
        }
    }
}

// Stand-in for the XPopup library (not served by any registry here): the popups it shows are
// real views laid over the activity, with only the members this app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;

public class BubbleAttachPopupView extends BasePopupView {

    private int bubbleBgColor = 0xFFFFFFFF;

    public BubbleAttachPopupView(Context context) {
        super(context);
    }

    public BubbleAttachPopupView setBubbleBgColor(int color) {
        bubbleBgColor = color;
        return this;
    }

    @Override
    protected void place(LayoutParams params) {
        params.gravity = Gravity.TOP | Gravity.LEFT;
        GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(bubbleBgColor);
        bubble.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        contentLayer.setBackground(bubble);
        View anchor = popupInfo.atView;
        if (anchor == null) {
            return;
        }
        int[] at = windowLocation(anchor);
        params.leftMargin = at[0];
        if (popupInfo.position == PopupPosition.Top) {
            contentLayer.measure(0, 0);
            params.topMargin = Math.max(0, at[1] - contentLayer.getMeasuredHeight());
        } else {
            params.topMargin = at[1] + anchor.getHeight();
        }
    }
}

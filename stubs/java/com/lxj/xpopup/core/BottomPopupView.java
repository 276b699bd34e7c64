// Stand-in for the XPopup library (not served by any registry here): the popups it shows are
// real views laid over the activity, with only the members this app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected void place(LayoutParams params) {
        params.width = LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
    }
}

// Stand-in for the XPopup library (not served by any registry here): the popups it shows are
// real views laid over the activity, with only the members this app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected void place(LayoutParams params) {
        params.gravity = Gravity.CENTER;
    }
}

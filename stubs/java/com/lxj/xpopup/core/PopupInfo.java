// Stand-in for the XPopup library (not served by any registry here): the popups it shows are
// real views laid over the activity, with only the members this app calls.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;

public class PopupInfo {
    public boolean hasShadowBg = true;
    public int offsetY;
    public int maxWidth;
    public PopupPosition position;
    public View atView;
}

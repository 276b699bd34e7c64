// Stand-in for the XPopup library (not served by any registry here): the popups it shows are
// real views laid over the activity, with only the members this app calls.
// show() lays the popup over the activity's window: a full-size layer (shaded when hasShadowBg)
// that closes on a touch outside, holding the subclass's layout where gravity() puts it.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo = new PopupInfo();
    protected FrameLayout contentLayer;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
        setOnClickListener(v -> dismiss());
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /** Where the layout sits in the window; also sets its size and offset. */
    protected abstract void place(LayoutParams params);

    public BasePopupView show() {
        Activity activity = activity(getContext());
        if (activity == null || getParent() != null) {
            return this;
        }
        if (!created) {
            final int maxWidth = popupInfo.maxWidth;
            contentLayer = new FrameLayout(getContext()) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    if (maxWidth > 0 && MeasureSpec.getSize(widthMeasureSpec) > maxWidth) {
                        widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.getMode(widthMeasureSpec));
                    }
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            };
            contentLayer.setClickable(true);
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentLayer, true);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            place(params);
            addView(contentLayer, params);
            created = true;
            onCreate();
        }
        setBackgroundColor(popupInfo.hasShadowBg ? Color.argb(127, 0, 0, 0) : Color.TRANSPARENT);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        onShow();
        return this;
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
            onDismiss();
        }
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The anchor's place in the window, for popups shown at a view. */
    protected static int[] windowLocation(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location;
    }
}

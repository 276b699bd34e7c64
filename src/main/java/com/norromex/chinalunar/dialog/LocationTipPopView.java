/*
 * Centered popup that only shows a location-in-progress layout; nothing in it closes itself, so
 * closing is left to the caller or the popup library.
 */
package com.norromex.chinalunar.dialog;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.norromex.chinalunar.R;

/**
 * @ClassName LocationTipPopView
 * @Description 定位提示框
 */
public class LocationTipPopView extends CenterPopupView {

    private Context ctx;
    private ImageView loadingIv;

    public LocationTipPopView(@NonNull Context context) {
        super(context);

        ctx = context;
    }

    @Override
    protected int getImplLayoutId() {

        return R.layout.dialog_location_tip_content;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // The view exists only after super.onCreate has inflated the layout, so this lookup cannot
        // move into the constructor.
        loadingIv = findViewById(R.id.location_tip_loading_iv);
    }
}

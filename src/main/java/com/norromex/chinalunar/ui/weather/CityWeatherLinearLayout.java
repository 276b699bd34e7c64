/*
 * A vertical-layout container that, after each layout pass, resizes its first child. The new
 * height is the measured height of its parent minus 380dp, floored at zero. The first child sized
 * this way leaves a fixed 380dp for the rest of the content within the parent's visible height. It
 * does nothing when it has fewer than two children, has no parent, or the parent is not yet
 * measured.
 */
package com.norromex.chinalunar.ui.weather;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.norromex.platform.util.ScreenUtil;

public class CityWeatherLinearLayout extends LinearLayout {
    public CityWeatherLinearLayout(Context context) {
        super(context);
    }

    public CityWeatherLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CityWeatherLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Sizes the first child to the parent's measured height minus 380dp, never below zero. For
     * example, a 1920px parent at density 3 gives 1920 - 1140 = 780px.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int childCount = this.getChildCount();
        // With fewer than two children there is nothing below the first one to reserve space for,
        // so no resizing happens.
        if(childCount < 2){
            return;
        }
        View weatherContentIntro = this.getChildAt(0);
        ViewParent vps = this.getParent();
        if(vps == null){
            return;
        }
        // The cast assumes the parent is a ViewGroup; its measured height is the reference for the
        // first child.
        ViewGroup scrollerView = (ViewGroup) vps;
        int cityWeatherContainerHeight = scrollerView.getMeasuredHeight();
        // A zero height means the parent has not been measured yet, so the current child height is
        // kept.
        if(cityWeatherContainerHeight <= 0){
            return;
        }
        // 第一个子视图高度 = 父容器高度 - 380dp
        LinearLayout.LayoutParams lps = (LinearLayout.LayoutParams) weatherContentIntro.getLayoutParams();
        lps.height = Math.max(0, cityWeatherContainerHeight - ScreenUtil.dip2px(getContext(),380.0f));
        // Setting the layout params requests another layout, which applies the new height.
        weatherContentIntro.setLayoutParams(lps);
    }
}

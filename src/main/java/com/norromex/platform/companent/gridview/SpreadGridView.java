/*
 * A GridView that always measures tall enough for all of its rows, so it can sit inside a
 * scrolling parent.
 */
package com.norromex.platform.companent.gridview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动、按全部内容展开高度的 GridView，可放在滚动视图中
 */
public class SpreadGridView extends GridView {

    public SpreadGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with a very large size makes GridView measure every row; the shift by 2
        // keeps the size inside the bits a MeasureSpec has for size.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}

/*
 * Turns off font padding at construction, so the text box spans only the font's ascent and
 * descent.
 */
package com.norromex.platform.companent.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 不留字体上下内边距的 TextView
 */
public class NoSpaceTextView extends AppCompatTextView {

    public NoSpaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIncludeFontPadding(false);
    }
}

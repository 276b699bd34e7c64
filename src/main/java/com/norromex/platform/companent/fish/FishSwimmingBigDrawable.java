/*
 * The large swimming fish: 130 by 52 dp, with a tail swing period of 1000 ms and its own fill
 * colour.
 */
package com.norromex.platform.companent.fish;

import android.content.Context;

/**
 * 游动的大鱼
 */
public class FishSwimmingBigDrawable extends FishSwimmingDrawable {

    public FishSwimmingBigDrawable(Context context) {
        super(context, 130, 52, 0xfff06292, 1000);
    }
}

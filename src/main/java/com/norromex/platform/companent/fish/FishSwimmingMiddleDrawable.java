/*
 * The middle swimming fish: 90 by 36 dp, with a tail swing period of 800 ms and its own fill
 * colour.
 */
package com.norromex.platform.companent.fish;

import android.content.Context;

/**
 * 游动的中鱼
 */
public class FishSwimmingMiddleDrawable extends FishSwimmingDrawable {

    public FishSwimmingMiddleDrawable(Context context) {
        super(context, 90, 36, 0xffffb74d, 800);
    }
}

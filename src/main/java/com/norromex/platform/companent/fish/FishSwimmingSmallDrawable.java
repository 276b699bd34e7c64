/*
 * The small swimming fish: 60 by 24 dp, with a tail swing period of 600 ms and its own fill
 * colour.
 */
package com.norromex.platform.companent.fish;

import android.content.Context;

/**
 * 游动的小鱼
 */
public class FishSwimmingSmallDrawable extends FishSwimmingDrawable {

    public FishSwimmingSmallDrawable(Context context) {
        super(context, 60, 24, 0xffff8a65, 600);
    }
}

/*
 * Draws a hail scene: the base class supplies the backdrop colour and image, and sixty white
 * circles fall straight down over it. generateElements fills the particle list that onDrawElements
 * draws and then moves, so nothing falls until it has run. Each draw call is one step of motion.
 */
package com.norromex.platform.companent.dynamic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.norromex.chinalunar.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 冰雹场景：场景图前落下大小不一的冰粒
 */
public class HailType extends DefaultType {

    private static final int HAIL_COUNT = 60;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Each entry is {x, y, radius, speed} in pixels, changed in place every frame.
     */
    private final List<float[]> hails = new ArrayList<>();

    public HailType(Context context) {
        super(context, 0xff5b6e84, R.drawable.dynamic_sy_normal_hail_bg);
        paint.setColor(Color.WHITE);
        paint.setAlpha(200);
    }

    @Override
    public void generateElements() {
        super.generateElements();
        hails.clear();
        for (int i = 0; i < HAIL_COUNT; i++) {
            // x, y, radius, speed
            hails.add(new float[]{getRandom(0, getWidth()), getRandom(0, getHeight()), getRandom(dp2px(2), dp2px(5)), getRandom(dp2px(4), dp2px(9))});
        }
    }

    @Override
    public void onDrawElements(Canvas canvas) {
        super.onDrawElements(canvas);
        for (float[] hail : hails) {
            canvas.drawCircle(hail[0], hail[1], hail[2], paint);
            // Each particle moves after it is drawn, so it first shows at its seeded position.
            hail[1] += hail[3];
            // Past the bottom edge a particle comes back at a random x, just above the top (y =
            // -radius), and keeps its size and speed.
            if (hail[1] > getHeight()) {
                hail[0] = getRandom(0, getWidth());
                hail[1] = -hail[2];
            }
        }
    }
}

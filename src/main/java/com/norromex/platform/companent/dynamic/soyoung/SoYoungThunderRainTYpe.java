/*
 * Draws a thunderstorm scene: the base class supplies the backdrop colour and image, 150 slanted
 * streaks fall over it, and a white rectangle over the whole view flashes as lightning.
 * generateElements seeds the streaks. onDrawElements draws and moves the streaks each frame, then
 * paints the flash on top. startAnimation hands a repeating animator to track, and that animator
 * drives the flash alpha. endAnimation zeroes the alpha before handing over to the base class.
 */
package com.norromex.platform.companent.dynamic.soyoung;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.norromex.chinalunar.R;
import com.norromex.platform.companent.dynamic.DefaultType;
import com.norromex.platform.companent.dynamic.DynamicWeatherView;

import java.util.ArrayList;
import java.util.List;

/**
 * 雷阵雨场景：场景图前斜落的雨，不时一道闪电把画面照亮
 */
public class SoYoungThunderRainTYpe extends DefaultType {

    private static final int RAIN_COUNT = 150;
    /**
     * Tilt from vertical, 10 degrees in radians; sin gives the sideways share (about 0.17) and cos
     * the downward share (about 0.98).
     */
    private static final double SLANT = 10 * Math.PI / 180;
    private final Paint rainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint flashPaint = new Paint();
    /**
     * Each entry is {x, y, length, speed, alpha}; the values are ints, so each step is truncated.
     */
    private final List<int[]> rains = new ArrayList<>();
    /**
     * Alpha of the lightning overlay, where 0 means no flash; the animator writes it and each draw
     * reads it.
     */
    private int flashAlpha;

    public SoYoungThunderRainTYpe(Context context) {
        super(context, 0xff3b4a5c, R.drawable.weather_scene_bg_thunder_shower);
        rainPaint.setColor(Color.WHITE);
        rainPaint.setStrokeWidth(4);
        flashPaint.setColor(Color.WHITE);
    }

    @Override
    public void generateElements() {
        super.generateElements();
        rains.clear();
        for (int i = 0; i < RAIN_COUNT; i++) {
            // x, y, length, speed, alpha
            rains.add(new int[]{getRandom(0, getWidth()), getRandom(0, getHeight()), getRandom(dp2px(10), dp2px(24)), getRandom(2, 5), getRandom(40, 140)});
        }
    }

    @Override
    public void onDrawElements(Canvas canvas) {
        super.onDrawElements(canvas);
        for (int[] rain : rains) {
            rainPaint.setAlpha(rain[4]);
            // End of the streak along the slant: a 20 px streak reaches about 3.5 px right and
            // 19.7 px down.
            float dx = (float) (rain[2] * Math.sin(SLANT));
            float dy = (float) (rain[2] * Math.cos(SLANT));
            canvas.drawLine(rain[0], rain[1], rain[0] + dx, rain[1] + dy, rainPaint);
            // A streak steps by its length plus its speed along the slant, truncated: length 20
            // and speed 3 give 23 px, so x grows by 3 and y by 22.
            rain[0] += (int) ((rain[2] + rain[3]) * Math.sin(SLANT));
            rain[1] += (int) ((rain[2] + rain[3]) * Math.cos(SLANT));
            // A streak that leaves by the right or bottom edge restarts above the top, at an x
            // that can start up to a fifth of the width left of the view, so slanted streaks still
            // reach the left edge.
            if (rain[0] > getWidth() || rain[1] > getHeight()) {
                rain[0] = getRandom(-getWidth() / 5, getWidth());
                rain[1] = -rain[2];
            }
        }
        // The flash is drawn after the rain, so it lightens the streaks too.
        if (flashAlpha > 0) {
            flashPaint.setAlpha(flashAlpha);
            canvas.drawRect(0, 0, getWidth(), getHeight(), flashPaint);
        }
    }

    @Override
    public void startAnimation(DynamicWeatherView view, int duration) {
        super.startAnimation(view, duration);
        // 每 5 秒一道闪电：两次急闪后熄灭
        ValueAnimator flash = ValueAnimator.ofInt(0, 0, 0, 0, 0, 0, 0, 0, 160, 0, 120, 0);
        flash.setDuration(5000L);
        flash.setRepeatCount(ValueAnimator.INFINITE);
        flash.addUpdateListener(animation -> flashAlpha = (int) animation.getAnimatedValue());
        track(flash);
    }

    @Override
    public void endAnimation(DynamicWeatherView view, Animator.AnimatorListener listener) {
        // Reset so a draw after the stop shows no flash left over from a cut-off cycle.
        flashAlpha = 0;
        super.endAnimation(view, listener);
    }
}

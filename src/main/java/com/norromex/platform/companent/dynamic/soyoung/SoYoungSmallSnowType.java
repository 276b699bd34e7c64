/*
 * Renders an animated light-snow scene: a scene bitmap stretched to screen width, a swaying
 * snowman bitmap, and falling flakes drawn as text glyphs. generateElements seeds the flake list.
 * Each onDrawElements call paints the background colour, the scene, the snowman and the flakes,
 * then advances every flake, so flakes move only as often as frames are drawn. startAnimation runs
 * an endless animator that writes snowmanFactor, which the next draw uses as the snowman's skew.
 * endAnimation eases that factor back to zero before the caller's listener is told.
 */
package com.norromex.platform.companent.dynamic.soyoung;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.animation.LinearInterpolator;

import com.norromex.chinalunar.R;
import com.norromex.platform.companent.dynamic.BaseWeatherType;
import com.norromex.platform.companent.dynamic.DynamicWeatherView;
import com.norromex.platform.util.ScreenUtil;

import java.util.ArrayList;

public class SoYoungSmallSnowType extends BaseWeatherType {

    private Context context;

    private int screenWidth;
    private int screenHeight;

    private Paint scenePaint;
    private Paint snowmanPaint;

    private Matrix sceneMatrix;
    private Matrix snowmanMatrix;

    private Bitmap sceneBitMap;
    private Bitmap snowmanBitmap;

    /**
     * Replaced in the constructor by screen width over scene bitmap width, and used for both
     * bitmaps so the snowman keeps its size relative to the scene; a 1080 px screen and a 1440 px
     * bitmap give 0.75.
     */
    private float fengjingScale = 1.0F;
    private float snowmanFactor = 0.0F;

    private ArrayList<Snow> snowArrayList;
    private Paint snowPaint;

    private Snow currSnow;
    private int snowLevel = 50;


    public SoYoungSmallSnowType(Context context) {
        super(context);
        setColor(0xff329dbc);
        this.context = context;

        screenWidth = ScreenUtil.screenWidthPx(context);
        screenHeight = ScreenUtil.screenHeightPx(context);

        scenePaint = new Paint();
        sceneMatrix = new Matrix();

        snowmanMatrix = new Matrix();
        snowmanPaint = new Paint();

        snowPaint = new Paint();
        snowPaint.setAntiAlias(true);
        snowPaint.setColor(Color.WHITE);
        snowPaint.setStrokeWidth(5);

        snowArrayList = new ArrayList<>();

        sceneBitMap = decodeResource(sceneBitMap, R.drawable.dynamic_sy_smallsnow_scene_bg);
        snowmanBitmap = decodeResource(snowmanBitmap, R.drawable.dynamic_sy_smallsnow_snowman);

        fengjingScale = (screenWidth * 1.0f) / sceneBitMap.getWidth();
    }


    @Override
    public void generateElements() {
        snowArrayList.clear();

        for (int i = 0; i < snowLevel; i++) {
            int x = getRandom(0, getWidth());
            int y = getRandom(0, getHeight());
            int snowSize = getRandom(dp2px(1f), dp2px(6f));
            // Speed is the per-frame step in pixels; with snowLevel 50 the upper bound is 50 / 12
            // = 4 after integer division.
            int speed = getRandom(1, snowLevel / 12);

            Snow snowBean = new Snow(x, y, snowSize, speed);
            snowArrayList.add(snowBean);
        }
    }

    @Override
    public void onDrawElements(Canvas canvas) {
        // 清空界面
        clearCanvas(canvas);
        canvas.drawColor(getDynamicColor());

        // 设置雪景图片在屏幕中状态
        sceneMatrix.reset();
        sceneMatrix.setScale(fengjingScale, fengjingScale);
        // Offsets are laid out for a 1080 x 1920 screen and scaled to the real one; on a 2400 px
        // tall screen the scene top is 2400 / 1920 * 798 = 997.5.
        float scaleTop = screenHeight / 1920.0f * 798;
        sceneMatrix.postTranslate(0, scaleTop);
        canvas.save();
        canvas.drawBitmap(sceneBitMap, sceneMatrix, scenePaint);
        canvas.restore();

        // 设置雪人在屏幕中状态
        snowmanMatrix.reset();
        snowmanMatrix.setScale(fengjingScale, fengjingScale);
        float snowmanTop = screenHeight / 1920.0f * 838;
        float snowmanLeft = screenWidth / 1080.0f * 650;
        snowmanMatrix.postTranslate(snowmanLeft, snowmanTop);
        // Skew comes after the translation, so it pivots about the canvas origin: x gains
        // snowmanFactor times y, which both leans and shifts the snowman, about 42 px at 0.05 with
        // its top at 838.
        snowmanMatrix.postSkew(snowmanFactor, 0);
        canvas.save();
        canvas.drawBitmap(snowmanBitmap, snowmanMatrix, snowmanPaint);
        canvas.restore();

        for (int i = 0; i < snowArrayList.size(); i++) {
            currSnow = snowArrayList.get(i);

            // Opacity grows with depth: a flake halfway down gets 127, and the clamp keeps reset
            // flakes with negative y at 0 and any past the bottom at 255.
            int alpha = (int) (((float) currSnow.y / (float) getHeight()) * 255);
            alpha = Math.max(0, Math.min(255, alpha));
            snowPaint.setAlpha(alpha);

            snowPaint.setTextSize(currSnow.size * 2);
            canvas.drawText(" \u2744\ufe0f", currSnow.x, currSnow.y, snowPaint);
        }

        // Flakes move only after all are drawn, so each frame shows the previous step's positions.
        for (int i = 0; i < snowArrayList.size(); i++) {
            currSnow = snowArrayList.get(i);
            currSnow.y = currSnow.y + currSnow.speed;
            // A flake more than two sizes past the bottom re-enters at -2 * size, above the top
            // edge, in a new random column.
            if (currSnow.y > getHeight() + currSnow.size * 2) {
                currSnow.y = 0 - currSnow.size * 2;
                currSnow.x = getRandom(0, getWidth());
            }
        }
    }

    @Override
    public void startAnimation(DynamicWeatherView view, int duration) {
        super.startAnimation(view, duration);

        // Keyframes 0, 0.05, 0, -0.05, 0 under a linear interpolator make four 2.5 s legs per 10 s
        // cycle: lean one way, back, the other way, back.
        ValueAnimator snowmanAnimator = ValueAnimator.ofFloat(0, 0.05f, 0, -0.05f, 0f);
        snowmanAnimator.setDuration(10000L);
        snowmanAnimator.setRepeatCount(ValueAnimator.INFINITE);
        snowmanAnimator.setInterpolator(new LinearInterpolator());
        snowmanAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                snowmanFactor = (float) animation.getAnimatedValue();
            }
        });
        track(snowmanAnimator);
    }

    @Override
    public void endAnimation(DynamicWeatherView view, Animator.AnimatorListener listener) {
        super.endAnimation(view, listener);

        ValueAnimator snowmanAnimator = ValueAnimator.ofFloat(snowmanFactor, 0);
        snowmanAnimator.setInterpolator(new LinearInterpolator());
        snowmanAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                snowmanFactor = (float) animation.getAnimatedValue();
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(snowmanAnimator);
        // The set's 500 ms duration applies to its child, so the skew returns from its current
        // value to 0 in half a second.
        animatorSet.setDuration(500L);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.start();
    }

    public static class Snow {
        int x;
        int y;
        int size;
        int speed;

        public Snow(int x, int y, int size, int speed) {
            this.x = x;
            this.y = y;
            this.size = size;
            this.speed = speed;
        }
    }
}

/*
 * Renders an animated storm-rain scene from two scene bitmaps, a bobbing bottle bitmap, three
 * swallow bitmaps that drift across the screen, and slanted rain streaks. generateElements seeds
 * the drops. Each onDrawElements call paints the background colour, then the bitmaps from back to
 * front, then every drop, and finally advances every drop along the wind angle. startAnimation
 * starts endless animators that write the bottle and swallow offset fields, which the next draw
 * adds to fixed positions scaled from a 1080 x 1920 layout. endAnimation animates all seven
 * offsets back to zero together in 500 ms, then the caller's listener is told.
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

public class SoYoungStormRainType extends BaseWeatherType {

    private Context context;

    private int screenWidth;
    private int screenHeight;

    private Paint scene01Paint;
    private Paint scene02Paint;
    private Paint bottlePaint;
    private Paint swallow01Paint;
    private Paint swallow02Paint;
    private Paint swallow03Paint;

    private Matrix scene01Matrix;
    private Matrix scene02Matrix;
    private Matrix bottleMatrix;
    private Matrix swallow01Matrix;
    private Matrix swallow02Matrix;
    private Matrix swallow03Matrix;

    private Bitmap scene01Bitmap;
    private Bitmap scene02Bitmap;
    private Bitmap bottleBitmap;
    private Bitmap swallow01Bitmap;
    private Bitmap swallow02Bitmap;
    private Bitmap swallow03Bitmap;

    /**
     * The starting value is replaced in the constructor by screen width over scene01Bitmap width;
     * that one scale is applied to every bitmap, so all keep their sizes relative to the first
     * scene layer, e.g. 1080 / 1440 = 0.75.
     */
    private float fengjingScale = 0.2F;
    /**
     * Animated offsets in pixels: bottleFactor is added to the bottle's top, each X factor to a
     * swallow's left, and each Y factor is subtracted from a swallow's top, so larger Y values
     * lift the bird.
     */
    private float bottleFactor = 0.0F;
    private float swallow01XFactor = 0.0F;
    private float swallow01YFactor = 0.0F;
    private float swallow02XFactor = 0.0F;
    private float swallow02YFactor = 0.0F;
    private float swallow03XFactor = 0.0F;
    private float swallow03YFactor = 0.0F;

    private Paint rainPaint;
    private ArrayList<Rain> rainArrayList;
    private Rain currRain;
    private int rainLevel = 200;
    /**
     * Wind angle in degrees from vertical; 15 gives sin about 0.259 and cos about 0.966, so
     * streaks and motion lean right about one pixel for every four down.
     */
    private int windLevel = 15;

    public SoYoungStormRainType(Context context) {
        super(context);
        setColor(0xff378aa1);
        this.context = context;

        screenWidth = ScreenUtil.screenWidthPx(context);
        screenHeight = ScreenUtil.screenHeightPx(context);

        scene01Matrix = new Matrix();
        scene02Matrix = new Matrix();

        rainPaint = new Paint();
        rainPaint.setAntiAlias(true);
        rainPaint.setColor(Color.WHITE);
        rainPaint.setStrokeWidth(5);
        rainPaint.setStyle(Paint.Style.STROKE);
        rainArrayList = new ArrayList<>();

        scene01Paint = new Paint();
        scene02Paint = new Paint();

        bottleMatrix = new Matrix();
        bottlePaint = new Paint();

        swallow01Matrix = new Matrix();
        swallow02Matrix = new Matrix();
        swallow03Matrix = new Matrix();

        swallow01Paint = new Paint();
        swallow02Paint = new Paint();
        swallow03Paint = new Paint();

        scene01Bitmap = decodeResource(scene01Bitmap, R.drawable.dynamic_sy_storm_snow_scene_bg_01);
        scene02Bitmap = decodeResource(scene02Bitmap, R.drawable.dynamic_sy_storm_snow_scene_bg_02);
        bottleBitmap = decodeResource(bottleBitmap, R.drawable.dynamic_sy_storm_snow_bottle);
        swallow01Bitmap = decodeResource(swallow01Bitmap, R.drawable.dynamic_sy_storm_snow_swallow_01);
        swallow02Bitmap = decodeResource(swallow02Bitmap, R.drawable.dynamic_sy_storm_snow_swallow_02);
        swallow03Bitmap = decodeResource(swallow03Bitmap, R.drawable.dynamic_sy_storm_snow_swallow_03);

        fengjingScale = (screenWidth * 1.0f) / scene01Bitmap.getWidth();
    }

    @Override
    public void generateElements() {
        rainArrayList.clear();

        for (int i = 0; i < rainLevel; i++) {
            // Drops start in a box from a quarter of the width to four fifths of it and from half
            // the height to four fifths of it; recycled drops use a larger box.
            int startX = getRandom(getWidth() / 4, getWidth() - getWidth() / 5);
            int startY = getRandom(getHeight()/2, getHeight() - getHeight() / 5);
            int length = getRandom(dp2px(10f), dp2px(20f));
            // Speed only lengthens each step beyond the streak length; alpha from 20 to 100 keeps
            // streaks faint against the 255 maximum.
            int speed = getRandom(1, 3);
            int alpha = getRandom(20, 100);

            // 生成雨滴
            Rain rainBean = new Rain(startX, startY, length, speed, alpha);
            rainArrayList.add(rainBean);
        }
    }

    @Override
    public void onDrawElements(Canvas canvas) {
        clearCanvas(canvas);
        canvas.drawColor(getDynamicColor());

        // Painting order is the layering: swallow03 goes first so scene01 paints over it, the
        // bottle sits between the two scene layers, and swallow01 and swallow02 come last, above
        // everything but the rain.
        swallow03Matrix.reset();
        swallow03Matrix.setScale(fengjingScale, fengjingScale);
        // On a 1920 px tall screen this bird starts 998 px down and rises to 98 px as its Y factor
        // climbs to 900.
        float swallow03Top = screenHeight / 1920.0f * 998 - swallow03YFactor;
        float swallow03Left = 0 + swallow03XFactor;
        swallow03Matrix.postTranslate(swallow03Left, swallow03Top);
        canvas.save();
        canvas.drawBitmap(swallow03Bitmap, swallow03Matrix, swallow03Paint);
        canvas.restore();

        scene01Matrix.reset();
        scene01Matrix.setScale(fengjingScale, fengjingScale);
        // Scene layers sit at fixed fractions of the height; on a 1920 px screen scene01 starts at
        // 745 px and scene02 at 1098 px.
        float scene01Top = screenHeight / 1920.0f * 745;
        scene01Matrix.postTranslate(0, scene01Top);
        canvas.save();
        canvas.drawBitmap(scene01Bitmap, scene01Matrix, scene01Paint);
        canvas.restore();

        bottleMatrix.reset();
        bottleMatrix.setScale(fengjingScale, fengjingScale);
        // The bottle's top moves down by up to 20 px and back as bottleFactor cycles.
        float bottleTop = screenHeight / 1920.0f * 1128 +  bottleFactor;
        float bottleLeft = screenWidth / 1080.0f * 600;
        bottleMatrix.postTranslate(bottleLeft, bottleTop);
        canvas.save();
        canvas.drawBitmap(bottleBitmap, bottleMatrix, bottlePaint);
        canvas.restore();

        scene02Matrix.reset();
        scene02Matrix.setScale(fengjingScale, fengjingScale);
        float scene02Top = screenHeight / 1920.0f * 1098;
        scene02Matrix.postTranslate(0, scene02Top);
        canvas.save();
        canvas.drawBitmap(scene02Bitmap, scene02Matrix, scene02Paint);
        canvas.restore();

        swallow01Matrix.reset();
        swallow01Matrix.setScale(fengjingScale, fengjingScale);
        float swallow01Top = screenHeight / 1920.0f * 700 - swallow01YFactor;
        float swallow01Left = 0 + swallow01XFactor;
        swallow01Matrix.postTranslate(swallow01Left, swallow01Top);
        canvas.save();
        canvas.drawBitmap(swallow01Bitmap, swallow01Matrix, swallow01Paint);
        canvas.restore();

        swallow02Matrix.reset();
        swallow02Matrix.setScale(fengjingScale, fengjingScale);
        float swallow02Top = screenHeight / 1920.0f * 728 - swallow02YFactor;
        float swallow02Left = 0 + swallow02XFactor;
        swallow02Matrix.postTranslate(swallow02Left, swallow02Top);
        canvas.save();
        canvas.drawBitmap(swallow02Bitmap, swallow02Matrix, swallow02Paint);
        canvas.restore();

        // Each streak runs from the drop's point along the wind angle for its length: a 40 px drop
        // ends about 10.4 px right of and 38.6 px below its start.
        for (int i = 0; i < rainArrayList.size(); i++) {
            currRain = rainArrayList.get(i);
            // Each drop keeps the alpha it got in generateElements and sets it on the shared paint
            // just before its own line.
            rainPaint.setAlpha(currRain.alpha);

            // 绘制不同透明度的雨
            canvas.drawLine(
                    currRain.x,
                    currRain.y,
                    (float) (currRain.x + currRain.length*Math.sin(windLevel * Math.PI / 180)),
                    (float) (currRain.y + currRain.length*Math.cos(windLevel * Math.PI / 180)),
                    rainPaint);
        }

        // 移动每个点
        for (int i = 0; i < rainArrayList.size(); i++) {
            currRain = rainArrayList.get(i);
            // A step is length plus speed along the same angle, truncated to int: length 40 and
            // speed 2 give 42 * 0.259 = 10.87 and 42 * 0.966 = 40.57, so for positive coordinates
            // x moves 10 px and y 40 px.
            currRain.x = (int) (currRain.x + (currRain.length + currRain.speed) * Math.sin(windLevel * Math.PI / 180));
            currRain.y = (int) (currRain.y + (currRain.length + currRain.speed) * Math.cos(windLevel * Math.PI / 180));
            // A drop past the right or bottom edge respawns from an eighth of the width to four
            // fifths of it and from a tenth of the height to four fifths of it, higher and wider
            // than the first box, so after one pass rain covers more of the screen.
            if (currRain.x > getWidth() || currRain.y > getHeight()) {
                currRain.x = getRandom(getWidth() / 8, getWidth() - getWidth() / 5);
                currRain.y = getRandom(getHeight() / 10, getHeight() - getHeight() / 5);
            }
        }
    }

    @Override
    public void startAnimation(DynamicWeatherView view, int duration) {
        super.startAnimation(view, duration);

        // Keyframes 0, 20, 0 over 2 s move the bottle down for one second and up for the next; the
        // int cast makes it step in whole pixels.
        ValueAnimator bottleAnimator = ValueAnimator.ofFloat(0, 20, 0);
        bottleAnimator.setDuration(2000L);
        bottleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        bottleAnimator.setInterpolator(new LinearInterpolator());
        bottleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                bottleFactor = (int)(float) animation.getAnimatedValue();
            }
        });
        track(bottleAnimator);

        // Swallow01 crosses from the left edge to the screen width in 10 s while rising 300 px,
        // then jumps back to its start each time the animator repeats.
        ValueAnimator swallow01XAnimator = ValueAnimator.ofFloat(0, screenWidth);
        swallow01XAnimator.setDuration(10000L);
        swallow01XAnimator.setRepeatCount(ValueAnimator.INFINITE);
        swallow01XAnimator.setInterpolator(new LinearInterpolator());
        swallow01XAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                swallow01XFactor = (int)(float) animation.getAnimatedValue();
            }
        });
        track(swallow01XAnimator);

        ValueAnimator swallow01YAnimator = ValueAnimator.ofFloat(0, 300);
        swallow01YAnimator.setDuration(10000L);
        swallow01YAnimator.setRepeatCount(ValueAnimator.INFINITE);
        swallow01YAnimator.setInterpolator(new LinearInterpolator());
        swallow01YAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                swallow01YFactor = (int)(float) animation.getAnimatedValue();
            }
        });
        track(swallow01YAnimator);

        // Swallow02 flies the other way, from the screen width to 0, twice as fast, also rising
        // 300 px per pass.
        ValueAnimator swallow02XAnimator = ValueAnimator.ofFloat(screenWidth, 0);
        swallow02XAnimator.setDuration(5000L);
        swallow02XAnimator.setRepeatCount(ValueAnimator.INFINITE);
        swallow02XAnimator.setInterpolator(new LinearInterpolator());
        swallow02XAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                swallow02XFactor = (int)(float) animation.getAnimatedValue();
            }
        });
        track(swallow02XAnimator);

        ValueAnimator swallow02YAnimator = ValueAnimator.ofFloat(0, 300);
        swallow02YAnimator.setDuration(5000L);
        swallow02YAnimator.setRepeatCount(ValueAnimator.INFINITE);
        swallow02YAnimator.setInterpolator(new LinearInterpolator());
        swallow02YAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                swallow02YFactor = (int)(float) animation.getAnimatedValue();
            }
        });
        track(swallow02YAnimator);

        // Swallow03 starts at half the width (integer division, so 1081 gives 540) and reaches 0
        // in 8 s while climbing 900 px.
        ValueAnimator swallow03XAnimator = ValueAnimator.ofFloat(screenWidth/2, 0);
        swallow03XAnimator.setDuration(8000L);
        swallow03XAnimator.setRepeatCount(ValueAnimator.INFINITE);
        swallow03XAnimator.setInterpolator(new LinearInterpolator());
        swallow03XAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                swallow03XFactor = (int)(float) animation.getAnimatedValue();
            }
        });
        track(swallow03XAnimator);

        ValueAnimator swallow03YAnimator = ValueAnimator.ofFloat(0, 900);
        swallow03YAnimator.setDuration(8000L);
        swallow03YAnimator.setRepeatCount(ValueAnimator.INFINITE);
        swallow03YAnimator.setInterpolator(new LinearInterpolator());
        swallow03YAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                swallow03YFactor = (int)(float) animation.getAnimatedValue();
            }
        });
        track(swallow03YAnimator);
    }

    @Override
    public void endAnimation(DynamicWeatherView view, Animator.AnimatorListener listener) {
        super.endAnimation(view, listener);

        // Each closing animator starts from the offset's current value, so each bitmap glides back
        // to its base position instead of jumping there.
        ValueAnimator bottleAnimator = ValueAnimator.ofFloat(bottleFactor, 0);
        bottleAnimator.setInterpolator(new LinearInterpolator());
        bottleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                bottleFactor = (int)(float) animation.getAnimatedValue();
            }
        });

        ValueAnimator swallow01XAnimator = ValueAnimator.ofFloat(swallow01XFactor, 0);
        swallow01XAnimator.setInterpolator(new LinearInterpolator());
        swallow01XAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                swallow01XFactor = (int)(float) animation.getAnimatedValue();
            }
        });

        ValueAnimator swallow01YAnimator = ValueAnimator.ofFloat(swallow01YFactor, 0);
        swallow01YAnimator.setInterpolator(new LinearInterpolator());
        swallow01YAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                swallow01YFactor = (int)(float) animation.getAnimatedValue();
            }
        });

        ValueAnimator swallow02XAnimator = ValueAnimator.ofFloat(swallow02XFactor, 0);
        swallow02XAnimator.setInterpolator(new LinearInterpolator());
        swallow02XAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                swallow02XFactor = (int)(float) animation.getAnimatedValue();
            }
        });

        ValueAnimator swallow02YAnimator = ValueAnimator.ofFloat(swallow02YFactor, 0);
        swallow02YAnimator.setInterpolator(new LinearInterpolator());
        swallow02YAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                swallow02YFactor = (int)(float) animation.getAnimatedValue();
            }
        });

        ValueAnimator swallow03XAnimator = ValueAnimator.ofFloat(swallow03XFactor, 0);
        swallow03XAnimator.setInterpolator(new LinearInterpolator());
        swallow03XAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                swallow03XFactor = (int)(float) animation.getAnimatedValue();
            }
        });

        ValueAnimator swallow03YAnimator = ValueAnimator.ofFloat(swallow03YFactor, 0);
        swallow03YAnimator.setInterpolator(new LinearInterpolator());
        swallow03YAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                swallow03YFactor = (int)(float) animation.getAnimatedValue();
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        // All seven animators run together in one set; the set's 500 ms duration overrides their
        // own, and the listener, if one is given, is added to the set so it hears when the whole
        // set ends.
        animatorSet.play(bottleAnimator).with(
                swallow01XAnimator).with(
                swallow01YAnimator).with(
                swallow02XAnimator).with(
                swallow02YAnimator).with(
                swallow03XAnimator).with(
                swallow03YAnimator);
        animatorSet.setDuration(500L);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.start();
    }

    /**
     * Mutable drop state: the streak's upper end, its length and per-step extra speed in pixels,
     * and an alpha fixed at creation.
     */
    private class Rain {
        int x;
        int y;
        int length;
        int speed;
        int alpha;

        public Rain(int x, int y, int length, int speed, int alpha) {
            this.x = x;
            this.y = y;
            this.length = length;
            this.speed = speed;
            this.alpha = alpha;
        }
    }
}

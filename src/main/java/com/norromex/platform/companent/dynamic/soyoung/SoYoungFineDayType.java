/*
 * Draws an animated fine-day background on a canvas, stacking a far scene, two turning wheels, a
 * moving crowd, a near scene, three bobbing balloons and a light overlay. The constructor decodes
 * every bitmap once and derives one scale factor from the screen width. In startAnimation, endless
 * animators feed float fields through their listeners, and onDrawElements reads those fields on
 * each frame to rebuild every matrix from scratch. In endAnimation, the same fields are eased back
 * to zero over one second, and the caller's listener, if given, hears when that finishes.
 */
package com.norromex.platform.companent.dynamic.soyoung;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.animation.LinearInterpolator;

import com.norromex.chinalunar.R;
import com.norromex.platform.companent.dynamic.BaseWeatherType;
import com.norromex.platform.companent.dynamic.DynamicWeatherView;
import com.norromex.platform.util.ScreenUtil;

/**
 * 晴天动态背景：场景、人群、车轮、气球与光线
 */
public class SoYoungFineDayType extends BaseWeatherType {
    private int screenWidth;
    private int screenHeight;
    /**
     * Ratio of screen width to the near-scene bitmap width. It scales both scenes, balloons 01 and
     * 03 and the light. For example, a 1080 px screen and a 720 px bitmap give 1.5.
     */
    private float fengjingScale = 1f;
    /**
     * Current crowd x offset in pixels. It is also added to both wheel x positions, so the wheels
     * travel with the crowd.
     */
    private float peopleFactor = 0;
    private float balloonXFactor = 0;
    /**
     * Offsets added to each balloon's top edge. Larger values move the balloon further down the
     * screen.
     */
    private float balloon01YFactor = 0;
    private float balloon02YFactor = 0;
    private float balloon03YFactor = 0;
    private float balloonUpFactor = 0;
    /**
     * Angle in degrees. It falls from 360 to 0 while animating, and a falling angle turns the
     * wheels counterclockwise on screen.
     */
    private float windmillFactor = 0; //车轮旋转角度

    private Context context;
    private Matrix balloon01Matrix;
    private Matrix balloon02Matrix;
    private Matrix balloon03Matrix;
    private Paint balloonPaint;

    private Matrix scene01Matrix;
    private Matrix scene02Matrix;
    private Paint scenePaint;

    private Matrix peopleMatrix;
    private Paint peoplePaint;

    private Matrix sunMatrix;
    private Paint sunPaint;

    private Matrix chelunBeforeMatrix;
    private Matrix chelunAfterMatrix;
    private Paint chelunBeforePaint;
    private Paint chelunAfterPaint;

    private Bitmap balloon01Bitmap;
    private Bitmap balloon02Bitmap;
    private Bitmap balloon03Bitmap;
    private Bitmap peopleBitmap;
    private Bitmap chelunAfterBitmap;
    private Bitmap chelunBeforeBitmap;
    private Bitmap sunBitmap;
    private Bitmap scene01Bitmap;
    private Bitmap scene02Bitmap;

    public SoYoungFineDayType(Context context) {
        super(context);
        // Opaque ARGB base color handed to the base class. Each frame starts by filling the canvas
        // with getDynamicColor().
        setColor(0xff49e1ff);
        this.context = context;
        screenWidth = ScreenUtil.screenWidthPx(context);
        screenHeight = ScreenUtil.screenHeightPx(context);

        balloon01Matrix = new Matrix();
        balloon02Matrix = new Matrix();
        balloon03Matrix = new Matrix();
        balloonPaint = new Paint();

        scene01Matrix = new Matrix();
        scene02Matrix = new Matrix();
        scenePaint = new Paint();

        peopleMatrix = new Matrix();
        peoplePaint = new Paint();

        sunMatrix = new Matrix();
        sunPaint = new Paint();

        chelunBeforeMatrix = new Matrix();
        chelunAfterMatrix = new Matrix();
        chelunBeforePaint = new Paint();
        chelunAfterPaint = new Paint();

        // Each bitmap is decoded once here and reused on every frame, so drawing does no resource
        // loading.
        balloon01Bitmap = decodeResource(balloon01Bitmap, R.drawable.dynamic_sy_fineday_balloon_01);
        balloon02Bitmap = decodeResource(balloon02Bitmap, R.drawable.dynamic_sy_fineday_balloon_02);
        balloon03Bitmap = decodeResource(balloon03Bitmap, R.drawable.dynamic_sy_fineday_balloon_03);
        peopleBitmap = decodeResource(peopleBitmap, R.drawable.dynamic_sy_fineday_people_copy);
        chelunAfterBitmap = decodeResource(chelunAfterBitmap, R.drawable.dynamic_sy_fineday_chelun_01);
        chelunBeforeBitmap = decodeResource(chelunBeforeBitmap, R.drawable.dynamic_sy_fineday_chelun_02);
        sunBitmap = decodeResource(sunBitmap, R.drawable.dynamic_sy_fineday_sunlight);
        scene01Bitmap = decodeResource(scene01Bitmap, R.drawable.dynamic_sy_fineday_scene_bottom_01);
        scene02Bitmap = decodeResource(scene02Bitmap, R.drawable.dynamic_sy_fineday_scene_bottom_02);

        // Only the width is matched. The scene keeps its aspect ratio, so its drawn height depends
        // on the bitmap's proportions rather than on screenHeight.
        fengjingScale = screenWidth * 1f /scene02Bitmap.getWidth();
    }

    @Override
    public void generateElements() {
    }

    @Override
    public void onDrawElements(Canvas canvas) {
        // Clearing, then filling with the background color, keeps the previous frame's bitmaps
        // from showing through.
        clearCanvas(canvas);
        canvas.drawColor(getDynamicColor());

        float left = 0;
        float top = 0;

        //绘制最后一层的场景
        scene01Matrix.reset();
        scene01Matrix.setScale(fengjingScale, fengjingScale);
        // Positions are written for a 1080 by 1920 layout and rescaled to the real screen. On a
        // 2340 px tall screen, 798 becomes 2340 / 1920 × 798 ≈ 972.6 px.
        top = screenHeight / 1920f *798;
        // The translation is applied after the scale, so the pixel offset itself is not multiplied
        // by fengjingScale.
        scene01Matrix.postTranslate(left, top);
        canvas.save();
        canvas.drawBitmap(scene01Bitmap, scene01Matrix, scenePaint);
        canvas.restore();

        //后车轮
        chelunAfterMatrix.reset();
        // The rear wheel sits 280 layout units to the right of the crowd's left edge. The front
        // wheel below sits at 40.
        left = screenWidth / 1080f * 280+peopleFactor;
        top = screenHeight / 1920f *1168;
        // Pre and post calls compose as translate(left, top) · rotate · translate(−w/2, −h/2). The
        // bitmap's center therefore lands exactly on (left, top), and the wheel spins about its
        // own center. If the centering translate is dropped, the wheel swings around its top-left
        // corner instead.
        chelunAfterMatrix.preRotate(windmillFactor);
        chelunAfterMatrix.preTranslate(-chelunAfterBitmap.getWidth() / 2, -chelunAfterBitmap.getHeight() / 2);
        chelunAfterMatrix.postTranslate(left, top);
        canvas.save();
        canvas.drawBitmap(chelunAfterBitmap, chelunAfterMatrix, chelunAfterPaint);
        canvas.restore();

        //前车轮
        chelunBeforeMatrix.reset();
        left = screenWidth / 1080f * 40+peopleFactor;
        top = screenHeight / 1920f *1168;
        chelunBeforeMatrix.preRotate(windmillFactor);
        chelunBeforeMatrix.preTranslate(-chelunBeforeBitmap.getWidth() / 2, -chelunBeforeBitmap.getHeight() / 2);
        chelunBeforeMatrix.postTranslate(left, top);
        canvas.save();
        canvas.drawBitmap(chelunBeforeBitmap, chelunBeforeMatrix, chelunBeforePaint);
        canvas.restore();

        //绘制人群
        peopleMatrix.reset();
        // The crowd is drawn at the bitmap's native size, with no fengjingScale, and slides
        // horizontally by peopleFactor.
        top = screenHeight / 1920f *948;
        peopleMatrix.postTranslate(peopleFactor, top);
        canvas.save();
        canvas.drawBitmap(peopleBitmap, peopleMatrix, peoplePaint);
        canvas.restore();

        //绘制第二层场景
        scene02Matrix.reset();
        // The near scene is drawn after the wheels and crowd so that it covers their lower parts;
        // moving this block earlier would put them in front of it.
        scene02Matrix.setScale(fengjingScale, fengjingScale);
        top = screenHeight / 1920f *1098;
        scene02Matrix.postTranslate(0, top);
        canvas.save();
        canvas.drawBitmap(scene02Bitmap, scene02Matrix, scenePaint);
        canvas.restore();

        //绘制气球01;
        balloon01Matrix.reset();
        left = screenWidth / 1080f * 420;
        balloon01Matrix.setScale(fengjingScale, fengjingScale);
        top = screenHeight / 1920f *210;
        // The bobbing offset is added only to y, so the balloon keeps a fixed x.
        balloon01Matrix.postTranslate(left, top+balloon01YFactor);
        canvas.save();
        canvas.drawBitmap(balloon01Bitmap, balloon01Matrix, balloonPaint);
        canvas.restore();

        //绘制气球02;
        balloon02Matrix.reset();
        // Unlike balloons 01 and 03, balloon 02 gets no setScale and is drawn at its native bitmap
        // size.
        left = screenWidth / 1080f * 220;
        top = screenHeight / 1920f * 400;
        balloon02Matrix.postTranslate(left, top+balloon02YFactor);
        canvas.save();
        canvas.drawBitmap(balloon02Bitmap, balloon02Matrix, balloonPaint);
        canvas.restore();

        //绘制气球03
        balloon03Matrix.reset();
        left = screenWidth / 1080f * 520;
        balloon03Matrix.setScale(fengjingScale, fengjingScale);
        top = screenHeight / 1920f * 570;
        balloon03Matrix.postTranslate(left, top+balloon03YFactor);
        canvas.save();
        canvas.drawBitmap(balloon03Bitmap, balloon03Matrix, balloonPaint);
        canvas.restore();

        //绘制光线
        sunMatrix.reset();
        // The light overlay is drawn last, so it lies on top of every other layer.
        left = screenWidth / 1080f * 320;
        sunMatrix.setScale(fengjingScale, fengjingScale);
        top = screenHeight / 1920f * 10 ;
        sunMatrix.postTranslate(left, top);
        canvas.save();
        canvas.drawBitmap(sunBitmap, sunMatrix, sunPaint);
        canvas.restore();
    }

    @Override
    public void startAnimation(DynamicWeatherView skyView, int rainType) {
        // The base class runs first, then the animators below are handed to track().
        super.startAnimation(skyView, rainType);

        // The crowd moves linearly from the right screen edge to x = −260 every 10 s and then
        // jumps back. On a 1080 px screen that is 1340 px per 10 s, or 134 px/s.
        ValueAnimator peopleAnimator = ValueAnimator.ofFloat(screenWidth, -260);
        peopleAnimator.setDuration(10000L);
        peopleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        peopleAnimator.setInterpolator(new LinearInterpolator());
        peopleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Listeners only store the value. The next onDrawElements call turns it into
                // matrix positions.
                peopleFactor = (float) animation.getAnimatedValue();
            }
        });
        track(peopleAnimator);

        // Three values give two equal halves of the 15 s cycle: 0 to 50 in the first 7.5 s, then
        // 50 to screenWidth in the second.
        ValueAnimator balloonX = ValueAnimator.ofFloat(0, 50,screenWidth);
        balloonX.setDuration(15000L);
        balloonX.setRepeatCount(ValueAnimator.INFINITE);
        balloonX.setInterpolator(new LinearInterpolator());
        balloonX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                balloonXFactor = (float) animation.getAnimatedValue();
            }
        });
        track(balloonX);

        // Balloon 01 goes down 100 px and back every 8 s, which is 25 px/s each way.
        ValueAnimator balloonY01 = ValueAnimator.ofFloat(0, 100, 0);
        balloonY01.setDuration(8000L);
        balloonY01.setRepeatCount(ValueAnimator.INFINITE);
        balloonY01.setInterpolator(new LinearInterpolator());
        balloonY01.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                balloon01YFactor = (float) animation.getAnimatedValue();
            }
        });
        track(balloonY01);

        // Balloon 02 travels 180 px down and back every 10 s, at 36 px/s.
        ValueAnimator balloonY02 = ValueAnimator.ofFloat(0, 180, 0);
        balloonY02.setDuration(10000L);
        balloonY02.setRepeatCount(ValueAnimator.INFINITE);
        balloonY02.setInterpolator(new LinearInterpolator());
        balloonY02.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                balloon02YFactor = (float) animation.getAnimatedValue();
            }
        });
        track(balloonY02);

        // Balloon 03 makes the fastest trip: 120 px down and back every 5 s, at 48 px/s.
        ValueAnimator balloonY03 = ValueAnimator.ofFloat(0, 120, 0);
        balloonY03.setDuration(5000L);
        balloonY03.setRepeatCount(ValueAnimator.INFINITE);
        balloonY03.setInterpolator(new LinearInterpolator());
        balloonY03.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                balloon03YFactor = (float) animation.getAnimatedValue();
            }
        });
        track(balloonY03);

        // One full turn every 2 s, which is 180°/s. Counting down from 360 gives counterclockwise
        // motion, matching the crowd's leftward travel.
        ValueAnimator windmillAnimator = ValueAnimator.ofFloat(360,0);
        windmillAnimator.setDuration(2000L);
        windmillAnimator.setRepeatCount(ValueAnimator.INFINITE);
        windmillAnimator.setInterpolator(new LinearInterpolator());
        windmillAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                windmillFactor = (float) animation.getAnimatedValue();
            }
        });
        track(windmillAnimator);
    }

    @Override
    public void endAnimation(DynamicWeatherView skyView, Animator.AnimatorListener listener) {
        super.endAnimation(skyView, listener);
        // Each exit animator starts from the field's current value, so the scene eases to rest
        // without a jump. The crowd ends at x = 0 rather than leaving the screen, and the wheels
        // follow it.
        ValueAnimator peopleAnimator = ValueAnimator.ofFloat(peopleFactor, 0);
        peopleAnimator.setInterpolator(new LinearInterpolator());
        peopleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                peopleFactor = (float) animation.getAnimatedValue();
            }
        });
        ValueAnimator balloonX = ValueAnimator.ofFloat(balloonXFactor, 0);
        balloonX.setInterpolator(new LinearInterpolator());
        balloonX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                balloonXFactor = (float) animation.getAnimatedValue();
            }
        });
        ValueAnimator balloonY01 = ValueAnimator.ofFloat(balloon01YFactor, 0);
        balloonY01.setInterpolator(new LinearInterpolator());
        balloonY01.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                balloon01YFactor = (float) animation.getAnimatedValue();
            }
        });
        ValueAnimator balloonY02 = ValueAnimator.ofFloat(balloon02YFactor, 0);
        balloonY02.setInterpolator(new LinearInterpolator());
        balloonY02.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                balloon02YFactor = (float) animation.getAnimatedValue();
            }
        });
        ValueAnimator balloonY03 = ValueAnimator.ofFloat(balloon03YFactor, 0);
        balloonY03.setInterpolator(new LinearInterpolator());
        balloonY03.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                balloon03YFactor = (float) animation.getAnimatedValue();
            }
        });
        // The wheel angle winds back from wherever it is to 0, so the wheels stop upright at the
        // same orientation every time.
        ValueAnimator windmillAnimator = ValueAnimator.ofFloat(windmillFactor, 0);
        windmillAnimator.setInterpolator(new LinearInterpolator());
        windmillAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                windmillFactor = (float) animation.getAnimatedValue();
            }
        });

        // All six exit animators run together. None has a repeat count, so each plays once.
        AnimatorSet set = new AnimatorSet();
        set.play(peopleAnimator).with(balloonX).with(balloonY01)
                .with(balloonY02).with(balloonY03).with(windmillAnimator);
        // A duration set on the AnimatorSet overrides each child's own duration, so every exit
        // animation lasts 1000 ms.
        set.setDuration(1000L);
        // The listener is optional. When one is given, it is notified through the set's own start
        // and end callbacks.
        if (listener != null) {
            set.addListener(listener);
        }
        set.start();
    }
}

/*
 * Paints a looping night scene from seven bitmaps over the base color. The constructor decodes the
 * bitmaps and fixes one scenery scale. startAnimation runs three endless animators that only write
 * peopleFactor, windmillFactor and carDengFlashFator, and onDrawElements reads those fields on
 * every frame to place, rotate and fade the sprites. peopleFactor moves the people, both chelun
 * and the carDeng sprites by the same offset, so they stay in step. endAnimation swaps the loops
 * for one-second runs of all three fields down to zero and reports completion through the caller's
 * listener.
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
 * 动态天气：晴朗的夜晚
 */
public class SoYoungFineNightType extends BaseWeatherType {
    private Context context;
    private int screenWidth;
    private int screenHeight;

    //底层风景
    private Matrix scene01Matrix;
    private Matrix scene02Matrix;
    private Paint scenePaint;

    //车轮
    private Matrix chelunBeforeMatrix;
    private Matrix chelunAfterMatrix;
    private Paint chelunBeforePaint;
    private Paint chelunAfterPaint;

    //人偶
    private Matrix peopleMatrix;
    private Paint peoplePaint;

    //月亮
    private Matrix moonMatrix;
    private Paint moonPaint;

    //车灯
    private Matrix carDengMatrix;
    private Paint carDengPaint;

    private Bitmap peopleBitmap;
    private Bitmap chelunAfterBitmap;
    private Bitmap chelunBeforeBitmap;
    private Bitmap moonBitmap;
    private Bitmap carDengBitmap;
    private Bitmap scene01Bitmap;
    private Bitmap scene02Bitmap;

    //缩放比例因子
    private float fengjingScale = 1f;

    /**
     * Live animation values written by the update listeners and read by onDrawElements:
     * windmillFactor is a rotation in degrees, peopleFactor an x offset in pixels, and
     * carDengFlashFator an alpha in 0..255 that is cast to int when drawn.
     */
    private float windmillFactor = 0;
    private float peopleFactor = 0;
    private float carDengFlashFator = 0;

    public SoYoungFineNightType(Context context) {
        super(context);
        setColor(0xFF027096);
        this.context = context;
        screenWidth = ScreenUtil.screenWidthPx(context);
        screenHeight = ScreenUtil.screenHeightPx(context);

        scene01Matrix = new Matrix();
        scene02Matrix = new Matrix();
        scenePaint = new Paint();

        chelunBeforeMatrix = new Matrix();
        chelunAfterMatrix = new Matrix();
        chelunBeforePaint = new Paint();
        chelunAfterPaint = new Paint();

        peopleMatrix = new Matrix();
        peoplePaint = new Paint();

        moonMatrix = new Matrix();
        moonPaint = new Paint();

        carDengMatrix = new Matrix();
        carDengPaint = new Paint();

        peopleBitmap = decodeResource(null, R.drawable.dynamic_sy_finenight_people_copy);
        chelunAfterBitmap = decodeResource(null, R.drawable.dynamic_sy_finenight_chelun_01);
        chelunBeforeBitmap = decodeResource(null, R.drawable.dynamic_sy_finenight_chelun_02);
        moonBitmap = decodeResource(null, R.drawable.dynamic_sy_finenight_moon);
        carDengBitmap = decodeResource(null, R.drawable.dynamic_sy_finenight_car_dengguang);
        scene01Bitmap = decodeResource(null, R.drawable.dynamic_sy_finednight_scene_bottom_01);
        scene02Bitmap = decodeResource(null, R.drawable.dynamic_sy_finednight_scene_bottom_02);

        // Width ratio that makes scene02 exactly fill the screen width, and scene01 reuses it so
        // both layers scale alike; e.g. a 540 px wide bitmap on a 1080 px screen gives 2.0.
        // Sprites drawn without setScale keep their decoded size.
        fengjingScale = screenWidth * 1.0f / scene02Bitmap.getWidth();
    }

    @Override
    public void onDrawElements(Canvas canvas) {
        clearCanvas(canvas);
        // The base color goes first and each bitmap after it paints on top, so the drawing order
        // below is the back-to-front layering.
        canvas.drawColor(getDynamicColor());

        //画底部风景01
        scene01Matrix.reset();
        scene01Matrix.setScale(fengjingScale, fengjingScale);
        // Vertical positions come from a 1920-tall design scaled by screen height: on a 2160 px
        // tall screen, 798 becomes 2160/1920*798 = 897.75.
        float scene01Y = screenHeight / 1920f * 798f;
        scene01Matrix.postTranslate(0, scene01Y);
        canvas.save();
        canvas.drawBitmap(scene01Bitmap, scene01Matrix, scenePaint);
        canvas.restore();

        //画后车轮
        chelunAfterMatrix.reset();
        float chelunAfterY = screenHeight / 1920f * 1168f;
        // X comes from a 1080-wide design plus peopleFactor, so this sprite travels with the
        // people sprite; on a 1080 px screen it is 280 + peopleFactor.
        float chelunAfterX = screenWidth / 1080f * 280f + peopleFactor;
        // The three calls compose as postTranslate * rotate * preTranslate. The bitmap is first
        // shifted so its center, taken as integer halves of its size, sits on the origin. It is
        // then rotated by windmillFactor degrees about that center, and finally moved so the
        // center lands at (chelunAfterX, chelunAfterY). Mixing up pre and post here would spin it
        // about a corner instead.
        chelunAfterMatrix.preRotate(windmillFactor);
        chelunAfterMatrix.preTranslate(-chelunAfterBitmap.getWidth() / 2, -chelunAfterBitmap.getHeight() / 2);
        chelunAfterMatrix.postTranslate(chelunAfterX, chelunAfterY);
        canvas.save();
        canvas.drawBitmap(chelunAfterBitmap, chelunAfterMatrix, chelunAfterPaint);
        canvas.restore();

        //画前车轮
        chelunBeforeMatrix.reset();
        float chelunBeforeY = screenHeight / 1920f * 1168f;
        // The front chelun sits 240 design units left of the back one (40 against 280), which is
        // 240 px on a 1080 px wide screen.
        float chelunBeforeX = screenWidth / 1080f * 40f + peopleFactor;
        chelunBeforeMatrix.preRotate(windmillFactor);
        chelunBeforeMatrix.preTranslate(-chelunBeforeBitmap.getWidth() / 2, -chelunBeforeBitmap.getHeight() / 2);
        chelunBeforeMatrix.postTranslate(chelunBeforeX, chelunBeforeY);
        canvas.save();
        canvas.drawBitmap(chelunBeforeBitmap, chelunBeforeMatrix, chelunBeforePaint);
        canvas.restore();

        //画人偶
        peopleMatrix.reset();
        float peopleY = screenHeight / 1920f * 948f;
        peopleMatrix.postTranslate(peopleFactor, peopleY);
        canvas.save();
        canvas.drawBitmap(peopleBitmap, peopleMatrix, peoplePaint);
        canvas.restore();

        //画车灯
        carDengMatrix.reset();
        float carDengY = screenHeight / 1920f * 1038f;
        // The 50 px offset is not scaled to the screen and keeps the carDeng sprite 50 px left of
        // the people sprite.
        float carDengX = peopleFactor - 50;
        carDengMatrix.postTranslate(carDengX, carDengY);
        // Alpha follows the flash animator, and the int cast truncates, so 127.9 becomes 127.
        carDengPaint.setAlpha((int)carDengFlashFator);
        canvas.save();
        canvas.drawBitmap(carDengBitmap, carDengMatrix, carDengPaint);
        canvas.restore();

        //画底部风景02
        scene02Matrix.reset();
        // Drawn after the moving sprites, so this layer covers whatever part of them it overlaps.
        scene02Matrix.setScale(fengjingScale, fengjingScale);
        float scene02Y = screenHeight / 1920f * 1098f;
        scene02Matrix.postTranslate(0, scene02Y);
        canvas.save();
        canvas.drawBitmap(scene02Bitmap, scene02Matrix, scenePaint);
        canvas.restore();

        //画月亮
        moonMatrix.reset();
        // Right edge minus twice the moon's width leaves a gap one moon wide on the right; a 100
        // px moon on a 1080 px screen starts at x = 880.
        float moonX = screenWidth - moonBitmap.getWidth() * 2;
        float moonY = screenHeight / 1920f * 30f;
        moonMatrix.postTranslate(moonX, moonY);
        canvas.save();
        canvas.drawBitmap(moonBitmap, moonMatrix, moonPaint);
        canvas.restore();
    }


    @Override
    public void generateElements() {

    }

    @Override
    public void startAnimation(DynamicWeatherView view, int playTimes) {
        super.startAnimation(view, playTimes);
        // Runs from the screen width to -260 over 10 s, then restarts at the right edge. It only
        // changes the field, and drawing reads it later.
        ValueAnimator peopleAni = ValueAnimator.ofFloat(screenWidth, -260f);
        peopleAni.setDuration(10000);
        peopleAni.setRepeatCount(ValueAnimator.INFINITE);
        peopleAni.setInterpolator(new LinearInterpolator());
        peopleAni.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                peopleFactor = (float) animation.getAnimatedValue();
            }
        });
        track(peopleAni);

        // Counting down from 360 to 0 every 2 s turns the chelun sprites counter-clockwise. The
        // jump from 0 back to 360 is a full turn, so it shows no seam.
        ValueAnimator windMillAni = ValueAnimator.ofFloat(360, 0);
        windMillAni.setDuration(2000);
        windMillAni.setRepeatCount(ValueAnimator.INFINITE);
        windMillAni.setInterpolator(new LinearInterpolator());
        windMillAni.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                windmillFactor = (float) animation.getAnimatedValue();
            }
        });
        track(windMillAni);

        // Three evenly spaced keyframes make a 3 s pulse: 0 to 255 over the first 1.5 s, then back
        // to 0 over the next 1.5 s.
        ValueAnimator carFlashAni = ValueAnimator.ofFloat(0, 255, 0);
        carFlashAni.setDuration(3000);
        carFlashAni.setRepeatCount(ValueAnimator.INFINITE);
        carFlashAni.setInterpolator(new LinearInterpolator());
        carFlashAni.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                carDengFlashFator = (float)animation.getAnimatedValue();
            }
        });
        track(carFlashAni);
    }

    @Override
    public void endAnimation(DynamicWeatherView view, Animator.AnimatorListener animatorListener) {
        super.endAnimation(view, animatorListener);
        // Each exit animator starts from the field's value at the moment endAnimation runs.
        // peopleFactor ends at 0, leaving the moving sprites near the left edge.
        ValueAnimator peopleAni = ValueAnimator.ofFloat(peopleFactor, 0);
        peopleAni.setInterpolator(new LinearInterpolator());
        peopleAni.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                peopleFactor = (float) animation.getAnimatedValue();
            }
        });
        ValueAnimator windMillAni = ValueAnimator.ofFloat(windmillFactor, 0);
        windMillAni.setInterpolator(new LinearInterpolator());
        windMillAni.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                windmillFactor = (float) animation.getAnimatedValue();
            }
        });

        ValueAnimator carFlashAni = ValueAnimator.ofFloat(carDengFlashFator, 0);
        carFlashAni.setInterpolator(new LinearInterpolator());
        carFlashAni.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                carDengFlashFator = (float)animation.getAnimatedValue();
            }
        });

        // play().with().with() starts all three together, and setDuration on the set is applied to
        // each child, so each lasts 1000 ms.
        AnimatorSet finalAniSet = new AnimatorSet();
        finalAniSet.play(peopleAni)
                .with(windMillAni)
                .with(carFlashAni);
        finalAniSet.setDuration(1000);
        // The listener is optional; when given, it hears the end of the whole set after all three
        // fields reach 0.
        if (animatorListener != null) {
            finalAniSet.addListener(animatorListener);
        }
        finalAniSet.start();
    }
}

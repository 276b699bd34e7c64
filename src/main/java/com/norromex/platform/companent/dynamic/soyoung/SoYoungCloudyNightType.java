/*
 * Paints an animated cloudy-night scene: five cloud bitmaps drift over a solid background colour,
 * above a full-width scenery strip with a spinning windmill on it. The constructor decodes every
 * bitmap and works out the screen-dependent scale and positions once. startAnimation drives three
 * shared float fields (two cloud offsets and a windmill angle) with repeating animators.
 * onDrawElements reads those fields on each frame to build the bitmap matrices. endAnimation eases
 * all three fields back to zero over half a second and reports to the caller's listener.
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

public class SoYoungCloudyNightType extends BaseWeatherType {

    /**
     * Horizontal offset shared by clouds 01, 04 and 05, and windmill rotation in degrees; each
     * stays at 200 until the animators begin writing to it.
     */
    private float cloundyFactor = 200;
    /**
     * Swing offset shared by clouds 02 and 03; it moves between 0 and 150 while animating.
     */
    private float cloundy02Factor = 200;
    private float windmillFactor = 200;

    private Context context;
    private int screenWidth;
    private int screenHeight;

    private Paint cloundyPaint;
    private Paint fengjingPaint;

    private Matrix cloundy01matrix;
    private Matrix cloundy02matrix;
    private Matrix cloundy03matrix;
    private Matrix cloundy04matrix;
    private Matrix cloundy05matrix;
    private Matrix fengjingMatrix;
    private Matrix windmillMatrix;

    private Bitmap cloundy01BitMap;
    private Bitmap cloundy02BitMap;
    private Bitmap cloundy03BitMap;
    private Bitmap cloundy04BitMap;
    private Bitmap cloundy05BitMap;
    private Bitmap fengjingBitMap;
    private Bitmap windmillBitMap;

    /**
     * Ratio of screen width to scenery bitmap width, also used to size the windmill so it matches
     * the scenery.
     */
    private float fengjingScale = 0.2f;
    /**
     * Windmill centre position in pixels, scaled from a 1080x1920 reference layout.
     */
    private float windmillDx;
    private float windmillDy;

    public SoYoungCloudyNightType(Context context) {
        super(context);
        setColor(0xFF00749D);
        this.context = context;
        screenWidth = ScreenUtil.screenWidthPx(context);
        screenHeight = ScreenUtil.screenHeightPx(context);
        // On a 1080x1920 screen this gives (837, 887); on 720x1280 it gives 720/1080*837 = 558 and
        // 1280/1920*887 ≈ 591.3.
        windmillDx = screenWidth / 1080f * 837;
        windmillDy = screenHeight / 1920f * 887;
        cloundyPaint = new Paint();
        fengjingPaint = new Paint();

        cloundy01matrix = new Matrix();
        cloundy02matrix = new Matrix();
        cloundy03matrix = new Matrix();
        cloundy04matrix = new Matrix();
        cloundy05matrix = new Matrix();
        fengjingMatrix = new Matrix();
        windmillMatrix = new Matrix();

        cloundy01BitMap =  decodeResource(cloundy01BitMap, R.drawable.dynamic_sy_cloudynight_cloud_01);
        cloundy02BitMap =  decodeResource(cloundy02BitMap, R.drawable.dynamic_sy_cloudynight_cloud_02);
        cloundy03BitMap =  decodeResource(cloundy03BitMap, R.drawable.dynamic_sy_cloudynight_cloud_03);
        cloundy04BitMap =  decodeResource(cloundy04BitMap, R.drawable.dynamic_sy_cloudynight_cloud_04);
        cloundy05BitMap =  decodeResource(cloundy05BitMap, R.drawable.dynamic_sy_cloudynight_cloud_05);
        fengjingBitMap = decodeResource(fengjingBitMap, R.drawable.dynamic_sy_cloudynight_bottom_fengjing);
        windmillBitMap = decodeResource(windmillBitMap, R.drawable.dynamic_sy_cloudynight_bottom_windmill);
        // Stretches the scenery to the full screen width; for example a 1080 px screen and a 2160
        // px bitmap give 0.5.
        fengjingScale = screenWidth * 1.0f / fengjingBitMap.getWidth();
    }

    @Override
    public void generateElements() {

    }

    @Override
    public void onDrawElements(Canvas canvas) {
        // Wipes the previous frame, then fills with the current dynamic colour so the clouds are
        // drawn over a fresh background.
        clearCanvas(canvas);
        canvas.drawColor(getDynamicColor());
        //云朵01
        cloundy01matrix.reset();
        cloundy01matrix.setScale(0.35f, 0.35f);
        // x comes from the animated offset and y is a fraction of the view height, so clouds 01,
        // 04 and 05 scroll together with fixed gaps of 70 and 180 px.
        cloundy01matrix.postTranslate(cloundyFactor, getHeight() * 0.1f);
        canvas.save();
        canvas.drawBitmap(cloundy01BitMap, cloundy01matrix, cloundyPaint);
        canvas.restore();
        //云朵02
        cloundy02matrix.reset();
        cloundy02matrix.setScale(0.4f, 0.4f);
        // Clouds 02 and 03 share the 0–150 swing, so they move in step but start from 70% and 25%
        // of the screen width.
        cloundy02matrix.postTranslate(cloundy02Factor + screenWidth * 0.7f, getHeight() * 0.15f);
        canvas.save();
        canvas.drawBitmap(cloundy02BitMap, cloundy02matrix, cloundyPaint);
        canvas.restore();
        //云朵03
        cloundy03matrix.reset();
        cloundy03matrix.setScale(0.32f, 0.32f);
        cloundy03matrix.postTranslate(cloundy02Factor + screenWidth * 0.25f, getHeight() * 0.2f);
        canvas.save();
        canvas.drawBitmap(cloundy03BitMap, cloundy03matrix, cloundyPaint);
        canvas.restore();
        //云朵04
        cloundy04matrix.reset();
        cloundy04matrix.setScale(0.35f, 0.35f);
        cloundy04matrix.postTranslate(cloundyFactor + 70, getHeight() * 0.25f);
        canvas.save();
        canvas.drawBitmap(cloundy04BitMap, cloundy04matrix, cloundyPaint);
        canvas.restore();
        //云朵05
        cloundy05matrix.reset();
        cloundy05matrix.setScale(0.45f, 0.45f);
        cloundy05matrix.postTranslate(cloundyFactor + 180, getHeight() * 0.28f);
        canvas.save();
        canvas.drawBitmap(cloundy05BitMap, cloundy05matrix, cloundyPaint);
        canvas.restore();
        //风景
        fengjingMatrix.reset();
        fengjingMatrix.setScale(fengjingScale, fengjingScale);
        // Top edge of the scenery, scaled from 798 px on a 1920 px tall layout; for example 532 px
        // on a 1280 px screen.
        float fengjingTop = screenHeight / 1920f * 798;
        fengjingMatrix.postTranslate(0, fengjingTop);
        canvas.save();
        canvas.drawBitmap(fengjingBitMap, fengjingMatrix, fengjingPaint);
        canvas.restore();
        //风车
        windmillMatrix.reset();
        windmillMatrix.setTranslate(windmillBitMap.getWidth()/2, windmillBitMap.getHeight()/2);
        windmillMatrix.setScale(fengjingScale, fengjingScale);
        // Read right to left: the preTranslate on the next line moves the bitmap centre to the
        // origin, then it is rotated by the animated angle and scaled, and the final postTranslate
        // puts that centre at (windmillDx, windmillDy). The blades therefore spin about their own
        // centre.
        windmillMatrix.preRotate(windmillFactor);
        windmillMatrix.preTranslate(-windmillBitMap.getWidth()/2, -windmillBitMap.getHeight()/2);
        windmillMatrix.postTranslate(windmillDx, windmillDy);
        canvas.save();
        canvas.drawBitmap(windmillBitMap, windmillMatrix, fengjingPaint);
        canvas.restore();
    }

    @Override
    public void startAnimation(DynamicWeatherView view, int duration) {
        super.startAnimation(view, duration);
        //云朵图片左右移动
        ValueAnimator cloundyAnimator = ValueAnimator.ofFloat(-200, screenWidth);
        long cloundyDura = 15000L;
        cloundyAnimator.setDuration(cloundyDura);
        cloundyAnimator.setRepeatCount(ValueAnimator.INFINITE);
        cloundyAnimator.setInterpolator(new LinearInterpolator());
        cloundyAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                cloundyFactor = (float) animation.getAnimatedValue();
            }
        });
        track(cloundyAnimator);
        //云朵图片左右往返
        ValueAnimator cloundyA02nimator = ValueAnimator.ofFloat(0, 150, 0);
        long cloundyA02Dura = 10000L;
        cloundyA02nimator.setDuration(cloundyA02Dura);
        cloundyA02nimator.setRepeatCount(ValueAnimator.INFINITE);
        cloundyA02nimator.setInterpolator(new LinearInterpolator());
        cloundyA02nimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                cloundy02Factor = (float) animation.getAnimatedValue();
            }
        });
        track(cloundyA02nimator);
        //风车旋转
        ValueAnimator windmillAnimator = ValueAnimator.ofFloat(0, 360);
        long windmillDura = 5000L;
        windmillAnimator.setDuration(windmillDura);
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
    public void endAnimation(DynamicWeatherView view, Animator.AnimatorListener listener) {
        super.endAnimation(view, listener);
        // Each end animator starts from the field's current value, so the scene settles from
        // wherever it stopped instead of snapping.
        ValueAnimator cloundyAnimator = ValueAnimator.ofFloat(cloundyFactor, 0);
        cloundyAnimator.setInterpolator(new LinearInterpolator());
        cloundyAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                cloundyFactor = (float) animation.getAnimatedValue();
            }
        });
        ValueAnimator cloundy02Animator = ValueAnimator.ofFloat(cloundy02Factor, 0);
        cloundy02Animator.setInterpolator(new LinearInterpolator());
        cloundy02Animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                cloundy02Factor = (float) animation.getAnimatedValue();
            }
        });
        ValueAnimator windmillAnimator = ValueAnimator.ofFloat(windmillFactor, 0);
        windmillAnimator.setInterpolator(new LinearInterpolator());
        windmillAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                windmillFactor = (float) animation.getAnimatedValue();
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        // All three animators run together, and the set's 500 ms duration overrides each child's
        // own duration.
        animatorSet.play(cloundyAnimator).with(cloundy02Animator).with(windmillAnimator);
        animatorSet.setDuration(500);
        // The caller's listener is attached only when given, so it learns when the settle-to-zero
        // finishes.
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.start();
    }
}

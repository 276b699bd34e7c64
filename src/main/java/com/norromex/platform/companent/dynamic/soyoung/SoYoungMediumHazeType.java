/*
 * Draws a medium-haze scene on each frame: a solid background colour, a landscape bitmap stretched
 * to screen width, a sun bitmap near the top right, three swimming fish and a ripple bitmap laid
 * over them. The constructor loads the bitmaps and computes one scale factor, and onDrawElements
 * reuses that factor for the landscape, sun and ripple. startAnimation drives three fields that
 * hold each fish's horizontal offset, and onDrawElements reads them on every frame, so the fish
 * move only while those animators run. endAnimation slides every fish back to offset 0 in half a
 * second and then reports to the caller's listener.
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
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import com.norromex.chinalunar.R;
import com.norromex.platform.companent.dynamic.BaseWeatherType;
import com.norromex.platform.companent.dynamic.DynamicWeatherView;
import com.norromex.platform.companent.fish.FishSwimmingBigDrawable;
import com.norromex.platform.companent.fish.FishSwimmingMiddleDrawable;
import com.norromex.platform.companent.fish.FishSwimmingSmallDrawable;
import com.norromex.platform.util.ScreenUtil;

/**
 * 中度雾霾类型
 */
public class SoYoungMediumHazeType extends BaseWeatherType {

    private Context context;

    // 屏幕的 宽 高 （px）
    private int screenWidth;
    private int screenHeight;

    private Matrix sceneMatrix;
    private Paint scenePaint;
    private Bitmap sceneBitmap;
    /**
     * Ratio of screen width to landscape bitmap width, set in the constructor; e.g. a 1080 px wide
     * screen and a 720 px wide bitmap give 1.5, so the scene fills the width exactly.
     */
    private float fengjingScale = 1.0f;

    private Matrix sunMatrix;
    private Paint sunPaint;
    private Bitmap sunBitmap;

    private Matrix rippleMatrix;
    private Paint ripplePaint;
    private Bitmap rippleBitmap;

    // 鱼
    private Paint fishPaint;
    private Matrix fish01matrix;
    private Matrix fish02matrix;
    private Matrix fish03matrix;
    /**
     * Horizontal offsets in px of the three fish, written by the animator listeners and read by
     * onDrawElements; the y position of each fish is fixed.
     */
    private float fish01Factor = 0;
    private float fish02Factor = 0;
    private float fish03Factor = 0;
    private FishSwimmingSmallDrawable fish01Drawable;
    private FishSwimmingMiddleDrawable fish02Drawable;
    private FishSwimmingBigDrawable fish03Drawable;


    public SoYoungMediumHazeType(Context context) {
        super(context);
        setColor(0xff2C99B9);
        this.context = context;
        screenWidth = ScreenUtil.screenWidthPx(context);
        screenHeight = ScreenUtil.screenHeightPx(context);

        sceneMatrix = new Matrix();
        scenePaint = new Paint();
        rippleMatrix = new Matrix();
        ripplePaint = new Paint();

        sunMatrix = new Matrix();
        sunPaint = new Paint();

        fishPaint = new Paint();
        fish01matrix = new Matrix();
        fish02matrix = new Matrix();
        fish03matrix = new Matrix();

        fish01Drawable = new FishSwimmingSmallDrawable(context);
        fish02Drawable = new FishSwimmingMiddleDrawable(context);
        fish03Drawable = new FishSwimmingBigDrawable(context);

        // Bitmaps are decoded once here and reused on every frame; sceneBitmap must be loaded
        // before the scale below divides by its width.
        sceneBitmap = decodeResource(sceneBitmap, R.drawable.dynamic_sy_mediumhase_scene);
        sunBitmap = decodeResource(sunBitmap, R.drawable.dynamic_sy_mediumhase_scene_sun);
        rippleBitmap = decodeResource(rippleBitmap, R.drawable.dynamic_sy_mediumhase_scene_ripple);

        // The same factor later scales the sun and the ripple, which keeps all three layers in
        // proportion to the landscape.
        fengjingScale = screenWidth * 1.0f / sceneBitmap.getWidth();
    }

    /**
     * Nothing is pre-generated here: every position is computed from the screen size and the fish
     * offsets inside onDrawElements.
     */
    @Override
    public void generateElements() {

    }

    @Override
    public void onDrawElements(Canvas canvas) {
        // Clearing and then filling with the current dynamic colour leaves nothing from the
        // previous frame; the layers after this are painted back to front.
        clearCanvas(canvas);
        canvas.drawColor(getDynamicColor());

        // 风景
        sceneMatrix.reset();
        sceneMatrix.setScale(fengjingScale, fengjingScale);
        // Vertical positions scale with screen height: on a 1920 px tall screen the landscape
        // starts 488 px down, and on a 2400 px screen it starts 610 px down.
        float top = screenHeight / 1920f * 488;
        sceneMatrix.postTranslate(0, top);
        canvas.save();
        canvas.drawBitmap(sceneBitmap, sceneMatrix, scenePaint);
        canvas.restore();

        sunMatrix.reset();
        sunMatrix.setScale(fengjingScale, fengjingScale);
        float sunPeddingTop = sunBitmap.getHeight() / 2f;
        // The offsets use the sun bitmap's unscaled height, while the draw itself is scaled by
        // fengjingScale; with a 1080 px wide screen and a 200 px tall sun, the top-left corner
        // lands at (880, 100) and the size is scaled around that corner.
        float sunPeddingRight = screenWidth - sunBitmap.getHeight();
        sunMatrix.postTranslate(sunPeddingRight, sunPeddingTop);
        canvas.save();
        canvas.drawBitmap(sunBitmap, sunMatrix, sunPaint);
        canvas.restore();

        // 鱼动画
        float fishTop = top + screenHeight / 1920f * 450;
        fish01matrix.reset();
        fish01matrix.postTranslate(fish01Factor, fishTop + screenHeight / 1920f * 195);
        canvas.save();
        // Each fish drawable is rasterized into a new bitmap on every frame and drawn unscaled at
        // its animated x offset.
        canvas.drawBitmap(drawableToBitmap(fish01Drawable), fish01matrix, fishPaint);
        canvas.restore();

        fish02matrix.reset();
        fish02matrix.postTranslate(fish02Factor, fishTop + screenHeight / 1920f * 180);
        canvas.save();
        canvas.drawBitmap(drawableToBitmap(fish02Drawable), fish02matrix, fishPaint);
        canvas.restore();

        fish03matrix.reset();
        fish03matrix.postTranslate(fish03Factor, fishTop + screenHeight / 1920f * 384);
        canvas.save();
        canvas.drawBitmap(drawableToBitmap(fish03Drawable), fish03matrix, fishPaint);
        canvas.restore();


        rippleMatrix.reset();
        rippleMatrix.setScale(fengjingScale, fengjingScale);
        // The ripple is drawn last so it covers the fish; on a 1920 px screen its top is at 488 +
        // 540 = 1028.
        top = top + screenHeight / 1920f * 540;
        rippleMatrix.postTranslate(0, top);
        canvas.save();
        canvas.drawBitmap(rippleBitmap, rippleMatrix, ripplePaint);
        canvas.restore();
    }


    /*------------------------------动画--------------------------------------*/

    @Override
    public void startAnimation(DynamicWeatherView weatherView, int weatherLevel) {
        super.startAnimation(weatherView, weatherLevel);

        // Fish 1 crosses one screen width from left to right in 60 s and then restarts at 0, which
        // is ValueAnimator's default repeat mode; fish 2 and 3 swim right to left in 40 s and 30
        // s. On a 1080 px screen that is 18, 27 and 36 px per second.
        ValueAnimator animator01 = ValueAnimator.ofFloat(0, screenWidth);
        animator01.setDuration(60000);
        animator01.setRepeatCount(ValueAnimator.INFINITE);
        animator01.setInterpolator(new LinearInterpolator());
        animator01.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fish01Factor = (float) animation.getAnimatedValue();
            }
        });
        // The animator is passed to track rather than started directly in this method.
        track(animator01);

        ValueAnimator animator02 = ValueAnimator.ofFloat(screenWidth, 0);
        animator02.setDuration(40000);
        animator02.setRepeatCount(ValueAnimator.INFINITE);
        animator02.setInterpolator(new LinearInterpolator());
        animator02.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fish02Factor = (float) animation.getAnimatedValue();
            }
        });
        track(animator02);

        ValueAnimator animator03 = ValueAnimator.ofFloat(screenWidth, 0);
        animator03.setDuration(30000);
        animator03.setRepeatCount(ValueAnimator.INFINITE);
        animator03.setInterpolator(new LinearInterpolator());
        animator03.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fish03Factor = (float) animation.getAnimatedValue();
            }
        });
        track(animator03);

    }

    @Override
    public void endAnimation(DynamicWeatherView weatherView, Animator.AnimatorListener endListener) {
        super.endAnimation(weatherView, endListener);

        // 鱼动画
        ValueAnimator animator01 = ValueAnimator.ofFloat(fish01Factor, 0);
        animator01.setInterpolator(new LinearInterpolator());
        animator01.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fish01Factor = (float) animation.getAnimatedValue();
            }
        });

        ValueAnimator animator02 = ValueAnimator.ofFloat(fish02Factor, 0);
        animator02.setInterpolator(new LinearInterpolator());
        animator02.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fish02Factor = (float) animation.getAnimatedValue();
            }
        });

        ValueAnimator animator03 = ValueAnimator.ofFloat(fish03Factor, 0);
        animator03.setInterpolator(new LinearInterpolator());
        animator03.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fish03Factor = (float) animation.getAnimatedValue();
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator01).with(animator02).with(animator03);
        // The set's 500 ms duration overrides the children's own durations, so all three fish
        // reach 0 together; the caller's listener, when one is given, is told when the set ends.
        animatorSet.setDuration(500);
        if (endListener != null) {
            animatorSet.addListener(endListener);
        }
        animatorSet.start();

    }

    /**
     * Drawable 转 Bitmap 的方法
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        // Uses the drawable's intrinsic size; Bitmap.createBitmap throws for a width or height of
        // 0 or less, and -1 is what a drawable with no intrinsic size reports.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // 取 drawable 的颜色格式
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw so that the drawable fills the whole bitmap from (0, 0).
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }


}

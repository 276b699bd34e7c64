/*
 * Paints a still haze landscape with three fish sliding sideways across it on an Android canvas.
 * The constructor decodes the scene, sun and ripple bitmaps once and derives a single width-fit
 * scale from the scene. onDrawElements lays out every layer from that scale, with heights
 * proportional to a 1920-pixel reference. startAnimation runs three endless linear animators whose
 * listeners write the fish x offsets, which onDrawElements reads on each frame. endAnimation
 * glides every offset back to 0 over 500 ms and then notifies the caller's listener.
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

public class SoYoungSlightHazeType extends BaseWeatherType {

    private Context context;
    private Paint scenePaint;
    private Matrix sceneMatrix;
    /**
     * Width-fit factor shared by the scene, sun and ripple layers; it stays 1 until the
     * constructor replaces it.
     */
    private float fengjingScale = 1f;
    private int screenWidth;
    private int screenHeight;

    private Paint ripplePaint;
    private Matrix rippleMatrix;

    private Paint sunPaint;
    private Matrix sunMatrix;

    private Paint fishPaint;

    private Matrix fish01matrix;
    private Matrix fish02matrix;
    private Matrix fish03matrix;

    private FishSwimmingSmallDrawable fish01Drawable;
    private FishSwimmingMiddleDrawable fish02Drawable;
    private FishSwimmingBigDrawable fish03Drawable;

    private Bitmap sceneBitmap;
    private Bitmap sunBitmap;
    private Bitmap rippleBitmap;


    public SoYoungSlightHazeType(Context context) {
        super(context);
        setColor(0xff2c99b9);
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


        sceneBitmap = decodeResource(sceneBitmap, R.drawable.dynamic_sy_slighthaze_scene);
        sunBitmap = decodeResource(sunBitmap, R.drawable.dynamic_sy_slighthaze_scene_sun);
        rippleBitmap = decodeResource(rippleBitmap, R.drawable.dynamic_sy_slighthaze_scene_ripple);
        // Maps the scene bitmap's width onto the screen width: a 720-pixel-wide scene on a
        // 1080-pixel screen gives 1.5. The scene bitmap must already be decoded, since its width
        // is read here.
        fengjingScale = screenWidth * 1.0f / sceneBitmap.getWidth();
    }

    /**
     * Nothing random is generated here, because every position is recomputed from the screen size
     * and the animator values on each draw.
     */
    @Override
    public void generateElements() {

    }

    @Override
    public void onDrawElements(Canvas canvas) {
        clearCanvas(canvas);
        canvas.drawColor(getDynamicColor());

        sceneMatrix.reset();
        sceneMatrix.setScale(fengjingScale, fengjingScale);
        // Vertical offsets are written for a 1920-pixel-high reference screen and scaled to the
        // real height, so on a 1280-pixel screen 488 becomes about 325.3.
        float sceneY = (screenHeight / 1920f) * 488;
        sceneMatrix.postTranslate(0, sceneY);
        canvas.save();
        canvas.drawBitmap(sceneBitmap, sceneMatrix, scenePaint);
        canvas.restore();

        //绘制太阳
        sunMatrix.reset();
        sunMatrix.setScale(fengjingScale, fengjingScale);
        // The sun is scaled by the width-fit factor but placed using its unscaled height: a
        // 200-pixel-high sun on a 1080-wide screen lands at x 880, y 100.
        float sunY = sunBitmap.getHeight() / 2.0f;
        float sunX = screenWidth - sunBitmap.getHeight();
        sunMatrix.postTranslate(sunX, sunY);
        canvas.save();
        canvas.drawBitmap(sunBitmap, sunMatrix, sunPaint);
        canvas.restore();

        // Shared baseline for the fish rows. On a 1920-pixel screen it is 488 + 450 = 938, which
        // puts the three fish at 1133, 1118 and 1322.
        float fishmenY = sceneY + (screenHeight / 1920f) * 450;

        //绘制鱼1
        fish01matrix.reset();
        float fish01Y = fishmenY + (screenHeight / 1920f) * 195;
        // Fish are drawn at their intrinsic size with no scale, and only their x offset changes,
        // driven by the animators from startAnimation.
        fish01matrix.postTranslate(fish01Factor, fish01Y);
        canvas.save();
        canvas.drawBitmap(drawableToBitmap(fish01Drawable), fish01matrix, fishPaint);
        canvas.restore();

        //绘制鱼2
        fish02matrix.reset();
        float fish02Y = fishmenY + (screenHeight / 1920f) * 180;
        fish02matrix.postTranslate(fish02Factor, fish02Y);
        canvas.save();
        canvas.drawBitmap(drawableToBitmap(fish02Drawable), fish02matrix, fishPaint);
        canvas.restore();

        //绘制鱼3
        fish03matrix.reset();
        float fish03Y = fishmenY + (screenHeight / 1920f) * 384;
        fish03matrix.postTranslate(fish03Factor, fish03Y);
        canvas.save();
        canvas.drawBitmap(drawableToBitmap(fish03Drawable), fish03matrix, fishPaint);
        canvas.restore();

        //绘制川流不息
        rippleMatrix.reset();
        // The ripple layer is drawn last so it covers the fish wherever they overlap; on a
        // 1920-pixel screen its top edge is at 488 + 540 = 1028.
        rippleMatrix.setScale(fengjingScale, fengjingScale);
        float rippleY = sceneY + (screenHeight / 1920f) * 540;
        rippleMatrix.postTranslate(0, rippleY);
        canvas.save();
        canvas.drawBitmap(rippleBitmap, rippleMatrix, ripplePaint);
        canvas.restore();

    }

    /**
     * Renders a drawable into a new bitmap of its intrinsic size, and onDrawElements calls it for
     * each fish on every frame. Opaque drawables get RGB_565, which has no alpha channel, while
     * any other opacity gets ARGB_8888 so transparent edges keep their transparency.
     * Bitmap.createBitmap throws IllegalArgumentException for a zero or negative size, so the
     * drawable must report a positive intrinsic width and height.
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        drawable.setBounds(0, 0, drawableWidth, drawableHeight);
        Bitmap bitmap = Bitmap.createBitmap(drawableWidth, drawableHeight,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Current x offsets of the three fish, written only by the animator listeners and read by
     * onDrawElements; 0 is the left edge.
     */
    private float fish01Factor = 0F;

    private float fish02Factor = 0F;

    private float fish03Factor = 0F;


    @Override
    public void startAnimation(DynamicWeatherView weatherView, int delay) {
        super.startAnimation(weatherView, delay);
        // Fish 1 crosses one screen width left to right in 60 s, while fish 2 and 3 cross right to
        // left in 40 s and 30 s (27 and 36 pixels per second on a 1080-pixel screen). Each
        // animator restarts from its start value after reaching its end.
        ValueAnimator valueAnimator1 = ValueAnimator.ofFloat(0f, screenWidth);
        valueAnimator1.setDuration(60000);
        valueAnimator1.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator1.setInterpolator(new LinearInterpolator());
        valueAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fish01Factor = (float) animation.getAnimatedValue();
            }
        });
        track(valueAnimator1);

        ValueAnimator valueAnimator2 = ValueAnimator.ofFloat(screenWidth, 0f);
        valueAnimator2.setDuration(40000);
        valueAnimator2.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator2.setInterpolator(new LinearInterpolator());
        valueAnimator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fish02Factor = (float) animation.getAnimatedValue();
            }
        });
        track(valueAnimator2);

        ValueAnimator valueAnimator3 = ValueAnimator.ofFloat(screenWidth, 0f);
        valueAnimator3.setDuration(30000);
        valueAnimator3.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator3.setInterpolator(new LinearInterpolator());
        valueAnimator3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fish03Factor = (float) animation.getAnimatedValue();
            }
        });
        track(valueAnimator3);

    }

    @Override
    public void endAnimation(DynamicWeatherView weatherView, Animator.AnimatorListener listener) {
        super.endAnimation(weatherView, listener);
        // Each closing animator starts from the fish's current offset, so the fish glides to x 0
        // instead of jumping there. These animators are not passed to track.
        ValueAnimator valueAnimator1 = ValueAnimator.ofFloat(fish01Factor, 0f);
        valueAnimator1.setInterpolator(new LinearInterpolator());
        valueAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fish01Factor = (float) animation.getAnimatedValue();
            }
        });


        ValueAnimator valueAnimator2 = ValueAnimator.ofFloat(fish02Factor, 0f);
        valueAnimator2.setInterpolator(new LinearInterpolator());
        valueAnimator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fish02Factor = (float) animation.getAnimatedValue();
            }
        });
        ValueAnimator valueAnimator3 = ValueAnimator.ofFloat(fish03Factor, 0f);
        valueAnimator3.setInterpolator(new LinearInterpolator());
        valueAnimator3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fish03Factor = (float) animation.getAnimatedValue();
            }
        });


        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(valueAnimator1).with(valueAnimator2).with(valueAnimator3);
        // The set's duration is applied to all three children, so every fish reaches 0 after the
        // same 500 ms whatever its distance. When a listener is given, it is told when the glide
        // ends.
        animatorSet.setDuration(500);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.start();
    }
}

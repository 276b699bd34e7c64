/*
 * Paints an animated fog scene: a solid tint, a bottom scene stretched to the screen width, four
 * drifting clouds, two smoke images and a sunlight image. startAnimation starts looping animators
 * through track; their listeners write cloundy02Factor, brightnessFactor and smokeFactor.
 * onDrawElements reads those fields on each call to place and fade the bitmaps. endAnimation runs
 * a 500 ms set that moves the fields from their current values to 0, then notifies the caller's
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
 * 雾
 */
public class SoYoungFogType extends BaseWeatherType {
    private Context context;

    /**
     * Screen size in pixels, read once in the constructor and used to scale fixed offsets to the
     * current screen.
     */
    private int screenWidth;

    private int screenHeight;

    //底部风景缩放比
    private float fengjingScale = 0.2f;

    /**
     * Its width sets fengjingScale, which is applied to the scene and to the first two clouds.
     */
    private Bitmap bottomSceneBitMap;
    private Paint fengjingPaint;
    private Matrix bottomMatrix;

    //第一朵云
    private Bitmap cloud01BitMap;

    //第二朵云
    private Bitmap cloud02BitMap;

    //第三朵云
    private Bitmap cloud03BitMap;

    //第四朵云
    private Bitmap cloud04BitMap;

    /**
     * One paint serves all four clouds, and setAlpha persists on it, so each cloud sets its own
     * alpha just before it is drawn.
     */
    private Paint cloudPaint;
    private Matrix clound01matrix;
    private Matrix clound02matrix;
    private Matrix clound03matrix;
    private Matrix clound04matrix;

    //第一个烟雾
    private Bitmap smoke01BitMap;

    //第二个烟雾
    private Bitmap smoke02BitMap;

    private Paint smokePaint;
    private Matrix smoke01Matrix;
    private Matrix smoke02Matrix;

    //阳光
    private Bitmap sunBitMap;
    private Paint sunPaint;
    private Matrix sunMatrix;

    //云飘动的偏移
    private float cloundy02Factor = 0;

    //阳光和烟雾的透明度，在80到250之间往返变化
    private int brightnessFactor = 80;
    //烟雾的飘动
    private float smokeFactor = 0;

    public SoYoungFogType(Context context) {
        super(context);
        setColor(0xff2B96B5);
        this.context = context;
        screenWidth = ScreenUtil.screenWidthPx(context);
        screenHeight = ScreenUtil.screenHeightPx(context);
        cloudPaint = new Paint();
        clound01matrix = new Matrix();
        clound02matrix = new Matrix();
        clound03matrix = new Matrix();
        clound04matrix = new Matrix();

        smokePaint = new Paint();
        smoke01Matrix = new Matrix();
        smoke02Matrix= new Matrix();

        bottomMatrix = new Matrix();
        fengjingPaint = new Paint();
        sunMatrix = new Matrix();
        sunPaint = new Paint();

        cloud01BitMap = decodeResource(cloud01BitMap, R.drawable.dynamic_sy_fog_cloud_01);
        cloud02BitMap = decodeResource(cloud02BitMap, R.drawable.dynamic_sy_fog_cloud_02);
        cloud03BitMap = decodeResource(cloud03BitMap, R.drawable.dynamic_sy_fog_cloud_03);
        cloud04BitMap = decodeResource(cloud04BitMap, R.drawable.dynamic_sy_fog_cloud_04);

        smoke01BitMap = decodeResource(smoke01BitMap, R.drawable.dynamic_sy_fog_smoke_01);
        smoke02BitMap = decodeResource(smoke02BitMap, R.drawable.dynamic_sy_fog_smoke_02);

        sunBitMap = decodeResource(sunBitMap, R.drawable.dynamic_sy_fog_sunlight);
        bottomSceneBitMap = decodeResource(bottomSceneBitMap, R.drawable.dynamic_sy_fog_scene_bottom);

        // Replaces the 0.2 default so the scene fills the screen width; for example, a 1080 px
        // screen and a 720 px bitmap give 1.5.
        fengjingScale = screenWidth*1.0f / bottomSceneBitMap.getWidth();
    }

    @Override
    public void generateElements() {

    }

    @Override
    public void onDrawElements(Canvas contentCanvas) {
        // Clears the canvas and fills it with the base colour so the previous frame does not show
        // through the bitmaps.
        clearCanvas(contentCanvas);
        contentCanvas.drawColor(getDynamicColor());

        //底部风景
        bottomMatrix.reset();
        // Scale is set first and the translate is post-applied, so the offset is in screen pixels
        // and is not itself scaled.
        bottomMatrix.setScale(fengjingScale,fengjingScale);
        // Places the scene top at 798/1920 of the screen height; a 1920 px screen gives 798 and a
        // 2400 px screen gives 997.5. The smoke positions below reuse this value.
        float yFactor = screenHeight/1920.0f*798;
        bottomMatrix.postTranslate(0, yFactor);
        contentCanvas.save();
        contentCanvas.drawBitmap(bottomSceneBitMap, bottomMatrix, fengjingPaint);
        contentCanvas.restore();

        //第一朵云
        clound01matrix.reset();
        clound01matrix.setScale(fengjingScale, fengjingScale);
        // Every cloud adds the same animated cloundy02Factor to a fixed x offset, so the four
        // clouds drift as one group. The y offset is a fraction of the view height.
        clound01matrix.postTranslate(0 + cloundy02Factor, getHeight() * 0.2f);
        contentCanvas.save();
        cloudPaint.setAlpha(125);
        contentCanvas.drawBitmap(cloud01BitMap, clound01matrix, cloudPaint);
        contentCanvas.restore();

        //第二朵云
        clound02matrix.reset();
        clound02matrix.setScale(fengjingScale, fengjingScale);
        clound02matrix.postTranslate(0 + cloundy02Factor - 100, getHeight() * 0.1f);
        contentCanvas.save();
        cloudPaint.setAlpha(100);
        contentCanvas.drawBitmap(cloud02BitMap, clound02matrix, cloudPaint);
        contentCanvas.restore();

        //第三朵云
        clound03matrix.reset();
        // Clouds three and four are drawn at their native bitmap size, unlike the first two.
        clound03matrix.setScale(1, 1);
        clound03matrix.postTranslate(0 + cloundy02Factor - 300, getHeight() * 0.25f);
        contentCanvas.save();
        cloudPaint.setAlpha(180);
        contentCanvas.drawBitmap(cloud03BitMap, clound03matrix, cloudPaint);
        contentCanvas.restore();

        //第四朵云
        clound04matrix.reset();
        clound04matrix.setScale(1, 1);
        clound04matrix.postTranslate(0 + cloundy02Factor - 20, getHeight() *0.35f);
        contentCanvas.save();
        cloudPaint.setAlpha(200);
        contentCanvas.drawBitmap(cloud04BitMap, clound04matrix, cloudPaint);
        contentCanvas.restore();

        //第一个烟雾
        smoke01Matrix.reset();
        smoke01Matrix.setScale(0.8f, 0.8f);
        float yFactor01 = screenHeight/1920.0f*275;
        float xFactor01 = screenWidth/1080.0f * 434;
        // Both smoke images and the sun share brightnessFactor, so they pulse in step.
        smokePaint.setAlpha(brightnessFactor);
        // The y offset is measured from the scene top; on a 1920×1080 screen this gives (434, 275
        // + 798 = 1073).
        smoke01Matrix.postTranslate(xFactor01, yFactor01 + yFactor);
        contentCanvas.save();
        contentCanvas.drawBitmap(smoke01BitMap, smoke01Matrix, smokePaint);
        contentCanvas.restore();

        //第二个烟雾
        smoke02Matrix.reset();
        smoke02Matrix.setScale(0.8f, 0.8f);
        float yFactor02 = screenHeight/1920.0f*189;
        float xFactor02 = screenWidth/1080.0f * 570;
        smokePaint.setAlpha(brightnessFactor);
        smoke02Matrix.postTranslate(xFactor02, yFactor02 + yFactor);
        contentCanvas.save();
        contentCanvas.drawBitmap(smoke02BitMap, smoke02Matrix, smokePaint);
        contentCanvas.restore();

        //阳光
        sunMatrix.reset();
        sunMatrix.setScale(1, 1);
        // A negative offset starts the sunlight above the top edge; on a 1920 px screen it sits at
        // y = -90.
        float ySunFactor = screenHeight/1920.0f*(-90);
        float xSunFactor = screenWidth/1080.0f * 400;
        sunPaint.setAlpha(brightnessFactor);
        sunMatrix.postTranslate(xSunFactor, ySunFactor);
        contentCanvas.save();
        contentCanvas.drawBitmap(sunBitMap, sunMatrix, sunPaint);
        contentCanvas.restore();
    }

    @Override
    public void startAnimation(DynamicWeatherView dynamicWeatherView, int delay) {
        super.startAnimation(dynamicWeatherView, delay);
        // Runs linearly from 80 up to 250 and back over 10 s, then repeats. The value is truncated
        // to int, which keeps it inside Paint's 0–255 alpha range.
        final ValueAnimator bgAnimator = ValueAnimator.ofFloat(80, 250, 80);
        bgAnimator.setDuration(10000);
        bgAnimator.setRepeatCount(ValueAnimator.INFINITE);
        bgAnimator.setInterpolator(new LinearInterpolator());
        bgAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                brightnessFactor = (int)(float)(Float) animation.getAnimatedValue();
            }
        });
        track(bgAnimator);

        // Moves the shared cloud offset from -100 to screenWidth + 200 in 15 s, then jumps back to
        // -100. On a 1080 px screen the range is -100 to 1280.
        final ValueAnimator cloundAnimator02 = ValueAnimator.ofFloat(-100, screenWidth + 200);
        cloundAnimator02.setDuration(15000);
        cloundAnimator02.setRepeatCount(ValueAnimator.INFINITE);
        cloundAnimator02.setInterpolator(new LinearInterpolator());
        cloundAnimator02.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                cloundy02Factor = (Float) animation.getAnimatedValue();
            }
        });
        track(cloundAnimator02);

        // Uses the same range and timing as bgAnimator, but writes smokeFactor.
        final ValueAnimator smokeAnimator = ValueAnimator.ofFloat(80, 250, 80);
        smokeAnimator.setDuration(10000);
        smokeAnimator.setRepeatCount(ValueAnimator.INFINITE);
        smokeAnimator.setInterpolator(new LinearInterpolator());
        smokeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                smokeFactor = (int)(float)(Float) animation.getAnimatedValue();
            }
        });
        track(smokeAnimator);
    }

    @Override
    public void endAnimation(DynamicWeatherView dynamicWeatherView, Animator.AnimatorListener listener) {
        super.endAnimation(dynamicWeatherView, listener);
        // Each exit animator starts from the field's current value, so the fade continues from the
        // present frame without a jump.
        final ValueAnimator bgAnimator = ValueAnimator.ofFloat(brightnessFactor, 0);
        bgAnimator.setInterpolator(new LinearInterpolator());
        bgAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                brightnessFactor = (int)(float)(Float) animation.getAnimatedValue();
            }
        });

        //云的飘动
        final ValueAnimator cloundAnimator = ValueAnimator.ofFloat(cloundy02Factor, 0);
        cloundAnimator.setInterpolator(new LinearInterpolator());
        cloundAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                cloundy02Factor = (Float) animation.getAnimatedValue();
            }
        });

        //烟雾的飘动
        final ValueAnimator smokeAnimator = ValueAnimator.ofFloat(smokeFactor, 0);
        smokeAnimator.setInterpolator(new LinearInterpolator());
        smokeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                smokeFactor = (int)(float)(Float) animation.getAnimatedValue();
            }
        });

        // The three animators start together, and the set's 500 ms duration overrides each child's
        // own duration.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(bgAnimator).with(cloundAnimator).with(smokeAnimator);
        animatorSet.setDuration(500);

        // The listener is attached to the set, so it fires when all three animators have finished.
        if (listener != null){
            animatorSet.addListener(listener);
        }
        // Unlike the looping animators, this set is started directly and is not passed to track.
        animatorSet.start();
    }
}

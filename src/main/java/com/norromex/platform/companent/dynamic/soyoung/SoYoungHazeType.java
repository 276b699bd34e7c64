/*
 * Paints an animated haze scene: a solid tint, a bottom scene stretched to the screen width, a
 * plane that crosses while climbing, a pulsing light and a sunlight image. startAnimation starts
 * looping animators through track; their listeners write brightnessFactor, lighthouseScaleFactor,
 * plane0XFactor and plane0YFactor. onDrawElements reads those fields to place, scale and fade the
 * bitmaps. endAnimation runs a 500 ms set that returns the fields to their starting values and
 * then notifies the caller's listener.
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
 * 霾
 */
public class SoYoungHazeType extends BaseWeatherType {
    private Context context;

    /**
     * Screen size in pixels from ScreenUtil, used to scale fixed offsets to the current screen.
     */
    private int screenWidth;

    private int screenHeight;

    //底部风景缩放比
    private float fengjingScale = 0.2f;

    private Bitmap bottomSceneBitMap;
    private Paint fengjingPaint;
    private Matrix bottomMatrix;

    //飞机
    private Bitmap planeBitmap;
    /**
     * Drawn with the scene's scale; its position comes from plane0XFactor and plane0YFactor.
     */
    private Matrix planeMatrix;
    private Paint planePaint;

    //航灯
    private Bitmap lighthouseBitMap;
    private Paint lighthousePaint;
    private Matrix lighthouseMatrix;


    //阳光
    private Bitmap sunBitMap;
    private Paint sunPaint;
    private Matrix sunMatrix;

    //阳光和航灯的透明度，在80到250之间往返变化
    private int brightnessFactor = 80;
    //航灯的动画
    private float lighthouseScaleFactor = 1f;
    //飞机0x轴移动
    private float plane0XFactor = 0;
    //飞机0y轴移动
    private float plane0YFactor = 0;

    public SoYoungHazeType(Context context) {
        super(context);
        setColor(0xff37A3C1);
        this.context = context;
        screenWidth = ScreenUtil.screenWidthPx(context);
        screenHeight = ScreenUtil.screenHeightPx(context);

        bottomMatrix = new Matrix();
        fengjingPaint = new Paint();
        sunMatrix = new Matrix();
        sunPaint = new Paint();
        lighthouseMatrix = new Matrix();
        lighthousePaint = new Paint();
        planeMatrix = new Matrix();
        planePaint = new Paint();

        planeBitmap = decodeResource(planeBitmap, R.drawable.dynamic_sy_haze_plane);
        lighthouseBitMap = decodeResource(lighthouseBitMap, R.drawable.dynamic_sy_haze_lighting);
        sunBitMap = decodeResource(sunBitMap, R.drawable.dynamic_sy_haze_sunlight);
        bottomSceneBitMap = decodeResource(bottomSceneBitMap, R.drawable.dynamic_sy_haze_scene_bottom);

        // Makes the scene fill the screen width; for example, a 1080 px screen and a 540 px bitmap
        // give 2.0.
        fengjingScale = screenWidth*1.0f / bottomSceneBitMap.getWidth();
    }

    @Override
    public void generateElements() {

    }

    @Override
    public void onDrawElements(Canvas contentCanvas) {
        clearCanvas(contentCanvas);
        contentCanvas.drawColor(getDynamicColor());

        //底部风景
        bottomMatrix.reset();
        bottomMatrix.setScale(fengjingScale,fengjingScale);
        // Places the scene top at 798/1920 of the screen height; the light position below adds
        // this value.
        float yFactor = screenHeight/1920.0f*798;
        bottomMatrix.postTranslate(0, yFactor);
        contentCanvas.save();
        contentCanvas.drawBitmap(bottomSceneBitMap, bottomMatrix, fengjingPaint);
        contentCanvas.restore();

        //飞机
        planeMatrix.reset();
        planeMatrix.setScale(fengjingScale,fengjingScale);
        // The base height is 265/1920 of the screen; the animated plane0YFactor is added to it,
        // and the alpha stays fixed at 80.
        float planeYFactor = screenHeight/1920.0f*265;
        planePaint.setAlpha(80);
        planeMatrix.postTranslate(0 + plane0XFactor, planeYFactor + plane0YFactor);
        contentCanvas.save();
        contentCanvas.drawBitmap(planeBitmap, planeMatrix, planePaint);
        contentCanvas.restore();

        //航灯
        lighthouseMatrix.reset();
        // On a 1920×1080 screen the light is centred at (835, 125 + 798 = 923).
        float yFactor01 = screenHeight/1920.0f*125 + yFactor;
        float xFactor01 = screenWidth/1080.0f * 835;
        lighthousePaint.setAlpha(brightnessFactor);
        // Reading the pre-concats backwards, each point is first shifted by minus half the bitmap
        // size, then scaled, then moved to the target. The light therefore grows around its own
        // centre, which stays at (xFactor01, yFactor01).
        lighthouseMatrix.preScale(lighthouseScaleFactor, lighthouseScaleFactor);
        lighthouseMatrix.preTranslate(-lighthouseBitMap.getWidth()/2, -lighthouseBitMap.getHeight()/2);
        lighthouseMatrix.postTranslate(xFactor01, yFactor01);
        contentCanvas.save();
        contentCanvas.drawBitmap(lighthouseBitMap, lighthouseMatrix, lighthousePaint);
        contentCanvas.restore();

        //阳光
        sunMatrix.reset();
        // The sun is doubled in size, and its left edge sits 1.5 bitmap widths from the right.
        // With a 200 px bitmap on a 1080 px screen, x = 780 and the 400 px image ends at 1180.
        sunMatrix.setScale(2, 2);
        int ySunFactor = sunBitMap.getHeight()/2;
        float xSunFactor = screenWidth - sunBitMap.getWidth() * 1.5f;
        sunPaint.setAlpha(brightnessFactor);
        sunMatrix.postTranslate(xSunFactor, 0);
        contentCanvas.save();
        contentCanvas.drawBitmap(sunBitMap, sunMatrix, sunPaint);
        contentCanvas.restore();
    }

    @Override
    public void startAnimation(DynamicWeatherView dynamicWeatherView, int delay) {
        super.startAnimation(dynamicWeatherView, delay);
        // Brightness goes from 80 to 250 and back over 100 s: 50 s rising, then 50 s falling.
        final ValueAnimator bgAnimator = ValueAnimator.ofFloat(80, 250, 80);
        bgAnimator.setDuration(100000);
        bgAnimator.setRepeatCount(ValueAnimator.INFINITE);
        bgAnimator.setInterpolator(new LinearInterpolator());
        bgAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                brightnessFactor = (int)(float)(Float) animation.getAnimatedValue();
            }
        });
        track(bgAnimator);

        // Carries the plane from x = -100 to screenWidth + 200 in 15 s, then restarts at -100.
        final ValueAnimator playX = ValueAnimator.ofFloat(-100, screenWidth + 200);
        playX.setDuration(15000);
        playX.setRepeatCount(ValueAnimator.INFINITE);
        playX.setInterpolator(new LinearInterpolator());
        playX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                plane0XFactor = (Float) animation.getAnimatedValue();
            }
        });
        track(playX);

        // Runs over the same 15 s as playX, so the plane's added y drops from 150 to 0 and it
        // moves up while it crosses.
        final ValueAnimator playY = ValueAnimator.ofFloat(150, 0);
        playY.setDuration(15000);
        playY.setRepeatCount(ValueAnimator.INFINITE);
        playY.setInterpolator(new LinearInterpolator());
        playY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                plane0YFactor = (Float) animation.getAnimatedValue();
            }
        });
        track(playY);

        // Goes 0→5→0 over 5 s, and the int cast makes the scale step through whole numbers 0 to 5.
        // At 0 the light is drawn with no size.
        final ValueAnimator lighthouseAnimator = ValueAnimator.ofFloat(0, 5, 0);
        lighthouseAnimator.setDuration(5000);
        lighthouseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        lighthouseAnimator.setInterpolator(new LinearInterpolator());
        lighthouseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The truncation happens here, inside the update listener.
                lighthouseScaleFactor = (int)(float)(Float) animation.getAnimatedValue();
            }
        });
        track(lighthouseAnimator);
    }

    @Override
    public void endAnimation(DynamicWeatherView dynamicWeatherView, Animator.AnimatorListener listener) {
        super.endAnimation(dynamicWeatherView, listener);
        // The exit animators start from the current field values so the transition has no jump.
        final ValueAnimator bgAnimator = ValueAnimator.ofFloat(brightnessFactor, 0);
        bgAnimator.setInterpolator(new LinearInterpolator());
        bgAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                brightnessFactor = (int)(float)(Float) animation.getAnimatedValue();
            }
        });

        final ValueAnimator playX = ValueAnimator.ofFloat(plane0XFactor, 0);
        playX.setInterpolator(new LinearInterpolator());
        playX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                plane0XFactor = (Float) animation.getAnimatedValue();
            }
        });

        // The scale returns to 1, its initial value, while the other fields go to 0.
        final ValueAnimator lighthouseAnimator = ValueAnimator.ofFloat(lighthouseScaleFactor, 1);
        lighthouseAnimator.setInterpolator(new LinearInterpolator());
        lighthouseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lighthouseScaleFactor = (Float) animation.getAnimatedValue();
            }
        });

        final ValueAnimator playY = ValueAnimator.ofFloat(plane0YFactor, 0);
        playY.setInterpolator(new LinearInterpolator());
        playY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                plane0YFactor = (Float) animation.getAnimatedValue();
            }
        });

        // All four animators run together, and the set's 500 ms duration overrides their
        // individual durations.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(bgAnimator).with(playX).with(lighthouseAnimator).with(playY);
        animatorSet.setDuration(500);

        // The listener is attached to the set, so it is notified only after the whole exit
        // transition.
        if (listener != null){
            animatorSet.addListener(listener);
        }
        animatorSet.start();
    }


}

/*
 * Paints a looping floating-dust scene over the base color: bridge scenery, a car with a chedeng
 * sprite, a streetlamp, a sun and three clouds. The constructor decodes eight bitmaps and derives
 * one scale from the bridge width. startAnimation runs three endless animators that only write
 * carFactor, cloudFactor and carFlashFactor, and onDrawElements reads these fields on every frame.
 * The car and chedeng drift right to left, while the clouds drift left to right at three speeds.
 * endAnimation eases all three fields to zero in 500 ms and reports the end through the caller's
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
 * 动态天气 : 飘尘天气
 */
public class SoYoungFloatingDustType extends BaseWeatherType {
    private Context context;
    private int screenWidth;
    private int screenHeight;

    //底部风景
    private Matrix bridgeMatrix;
    private Paint bridgePaint;

    //路灯
    private Matrix streetlampMatrix;
    private Paint streetlampPaint;

    //汽车
    private Matrix carMatrix;
    private Paint carPaint;

    //车灯
    private Matrix chedengMatrix;
    private Paint chedengPaint;

    //太阳
    private Matrix sunMatrix;
    private Paint sunPaint;

    //云朵
    private Matrix cloud01Matrix;
    private Matrix cloud02Matrix;
    private Matrix cloud03Matrix;
    private Paint cloud01Paint;
    private Paint cloud02Paint;
    private Paint cloud03Paint;

    private Bitmap cloud01Bitmap;
    private Bitmap cloud02Bitmap;
    private Bitmap cloud03Bitmap;
    private Bitmap sunBitmap;
    private Bitmap carBitmap;
    private Bitmap chedengBitmap;
    private Bitmap streetlampBitmap;
    private Bitmap bridgeBitmap;

    private float fengjingScale = 1.0f;

    /**
     * Live animation values: carFactor and cloudFactor are x offsets in pixels, and carFlashFactor
     * is an int alpha that stays within 60..255 while looping.
     */
    private float carFactor = 0;
    private int carFlashFactor = 0;
    private float cloudFactor = 0;

    public SoYoungFloatingDustType(Context context) {
        super(context);
        setColor(0xFF60B1C7);
        this.context = context;
        screenWidth = ScreenUtil.screenWidthPx(context);
        screenHeight = ScreenUtil.screenHeightPx(context);

        bridgeMatrix = new Matrix();
        bridgePaint = new Paint();

        streetlampMatrix = new Matrix();
        streetlampPaint = new Paint();

        carMatrix = new Matrix();
        carPaint = new Paint();

        chedengMatrix = new Matrix();
        chedengPaint = new Paint();

        sunMatrix = new Matrix();
        sunPaint = new Paint();

        cloud01Matrix = new Matrix();
        cloud02Matrix = new Matrix();
        cloud03Matrix = new Matrix();
        cloud01Paint = new Paint();
        cloud02Paint = new Paint();
        cloud03Paint = new Paint();

        cloud01Bitmap = decodeResource(null, R.drawable.dynamic_sy_floatingdust_cloud_01);
        cloud02Bitmap = decodeResource(null, R.drawable.dynamic_sy_floatingdust_cloud_02);
        cloud03Bitmap = decodeResource(null, R.drawable.dynamic_sy_floatingdust_cloud_03);
        sunBitmap = decodeResource(null, R.drawable.dynamic_sy_floatingdust_yellow_sun);
        carBitmap = decodeResource(null, R.drawable.dynamic_sy_floatingdust_car);
        chedengBitmap = decodeResource(null, R.drawable.dynamic_sy_floatingdust_car_dengguang);
        streetlampBitmap = decodeResource(null, R.drawable.dynamic_sy_floatingdust_streetlamp);
        bridgeBitmap = decodeResource(null, R.drawable.dynamic_sy_floatingdust_bridge);

        // Every sprite in this class is drawn with this one scale, so they all follow the bridge's
        // fit to the screen width; a 720 px wide bridge on a 1080 px screen gives 1.5.
        fengjingScale = screenWidth * 1.0f / bridgeBitmap.getWidth();
    }

    @Override
    public void onDrawElements(Canvas canvas) {
        clearCanvas(canvas);
        canvas.drawColor(getDynamicColor());

        //画底部风景
        bridgeMatrix.reset();
        bridgeMatrix.setScale(fengjingScale, fengjingScale);
        // 908 on the 1920-tall design is the baseline for the bridge top and for the car, chedeng
        // and streetlamp; on a 2400 px tall screen it becomes 1135.
        float bridgeY = screenHeight / 1920f * 908f;
        bridgeMatrix.postTranslate(0, bridgeY);
        canvas.save();
        canvas.drawBitmap(bridgeBitmap, bridgeMatrix, bridgePaint);
        canvas.restore();

        //画汽车
        carMatrix.reset();
        carMatrix.setScale(fengjingScale, fengjingScale);
        // setScale is applied first and postTranslate after it, so carFactor and carY are screen
        // pixels and are not scaled.
        float carY = screenHeight / 1920f * 908f - carBitmap.getHeight();
        carMatrix.postTranslate(carFactor, carY);
        canvas.save();
        canvas.drawBitmap(carBitmap, carMatrix, carPaint);
        canvas.restore();

        //画车灯
        chedengMatrix.reset();
        chedengMatrix.setScale(fengjingScale, fengjingScale);
        float chedengY = screenHeight / 1920f * 908f - chedengBitmap.getHeight();
        // Subtracting the chedeng bitmap's width places the light to the left of the car's x,
        // ahead of it in its right-to-left travel.
        float chedengX = chedengBitmap.getWidth();
        // Alpha comes straight from the int light animator: 60..255 while looping, and down to 0
        // in the exit animation.
        chedengPaint.setAlpha(carFlashFactor);
        chedengMatrix.postTranslate(carFactor - chedengX, chedengY);
        canvas.save();
        canvas.drawBitmap(chedengBitmap, chedengMatrix, chedengPaint);
        canvas.restore();

        //画路灯
        streetlampMatrix.reset();
        streetlampMatrix.setScale(fengjingScale, fengjingScale);
        float streetlampY = screenHeight / 1920f * 908f - streetlampBitmap.getHeight();
        // The streetlamp never moves and is drawn after the car, so it covers the car and chedeng
        // wherever they overlap.
        streetlampMatrix.postTranslate(0, streetlampY);
        canvas.save();
        canvas.drawBitmap(streetlampBitmap, streetlampMatrix, streetlampPaint);
        canvas.restore();

        //画太阳
        sunMatrix.reset();
        sunMatrix.setScale(fengjingScale, fengjingScale);
        // A y of minus a quarter of the sun's height and an x of three quarters of its width in
        // from the right edge push part of the sun past the top and right edges. Both use the
        // unscaled size, so a 200 px sun on a 1080 px screen sits at (930, -50).
        float sunY = -sunBitmap.getHeight() / 4f;
        float sunX = screenWidth - sunBitmap.getWidth() * 0.75f;
        sunMatrix.postTranslate(sunX, sunY);
        canvas.save();
        canvas.drawBitmap(sunBitmap, sunMatrix, sunPaint);
        canvas.restore();


        //画云朵
        cloud01Matrix.reset();
        cloud01Matrix.setScale(fengjingScale, fengjingScale);
        float cloud01Y = screenHeight / 1920f * 100f;
        cloud01Matrix.postTranslate(cloudFactor, cloud01Y);
        canvas.save();
        canvas.drawBitmap(cloud01Bitmap, cloud01Matrix, cloud01Paint);
        canvas.restore();

        cloud02Matrix.reset();
        cloud02Matrix.setScale(fengjingScale, fengjingScale);
        float cloud02Y = screenHeight / 1920f * 250f;
        // Multiplying cloudFactor gives each cloud its own speed; at cloudFactor 600 the three
        // clouds sit at x 600, 900 and 720. Over one loop cloud02 runs from -180 to 1.5 times the
        // screen width, so it leaves the screen before the loop restarts.
        cloud02Matrix.postTranslate(1.5f *cloudFactor, cloud02Y);
        canvas.save();
        canvas.drawBitmap(cloud02Bitmap, cloud02Matrix, cloud02Paint);
        canvas.restore();

        cloud03Matrix.reset();
        cloud03Matrix.setScale(fengjingScale, fengjingScale);
        float cloud03Y = screenHeight / 1920f * 350f;
        cloud03Matrix.postTranslate(1.2f * cloudFactor, cloud03Y);
        canvas.save();
        canvas.drawBitmap(cloud03Bitmap, cloud03Matrix, cloud03Paint);
        canvas.restore();

    }


    @Override
    public void generateElements() {

    }

    @Override
    public void startAnimation(DynamicWeatherView view, int playTimes) {
        super.startAnimation(view, playTimes);
        // The car crosses from the right edge to -120 every 10 s, then jumps back to the right
        // edge.
        ValueAnimator carAni = ValueAnimator.ofFloat(screenWidth, -120f);
        carAni.setDuration(10000);
        carAni.setRepeatCount(ValueAnimator.INFINITE);
        carAni.setInterpolator(new LinearInterpolator());
        carAni.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                carFactor = (float) animation.getAnimatedValue();
            }
        });
        track(carAni);
        // Runs opposite to the car, from -120 to the screen width, over the same 10 s period.
        ValueAnimator cloudAni = ValueAnimator.ofFloat(-120f, screenWidth);
        cloudAni.setDuration(10000);
        cloudAni.setRepeatCount(ValueAnimator.INFINITE);
        cloudAni.setInterpolator(new LinearInterpolator());
        cloudAni.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                cloudFactor = (float) animation.getAnimatedValue();
            }
        });
        track(cloudAni);
        // Int keyframes give a 2 s pulse that never drops below 60: 60 to 255 in the first second,
        // then back to 60 in the next. getAnimatedValue returns an Integer here, so the cast
        // unboxes it.
        ValueAnimator lightAni = ValueAnimator.ofInt(60, 255, 60);
        lightAni.setDuration(2000);
        lightAni.setRepeatCount(ValueAnimator.INFINITE);
        lightAni.setInterpolator(new LinearInterpolator());
        lightAni.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                carFlashFactor = (int)animation.getAnimatedValue();
            }
        });
        track(lightAni);
    }

    @Override
    public void endAnimation(DynamicWeatherView view, Animator.AnimatorListener animatorListener) {
        super.endAnimation(view, animatorListener);
        // Each exit animator starts from its field's value when endAnimation runs and ends at 0,
        // which parks the car and clouds at x = 0 and makes the light fully transparent.
        ValueAnimator carAni = ValueAnimator.ofFloat(carFactor, 0);
        carAni.setInterpolator(new LinearInterpolator());
        carAni.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                carFactor = (float) animation.getAnimatedValue();
            }
        });

        ValueAnimator cloudAni = ValueAnimator.ofFloat(cloudFactor, 0);
        cloudAni.setInterpolator(new LinearInterpolator());
        cloudAni.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                cloudFactor = (float) animation.getAnimatedValue();
            }
        });

        ValueAnimator flashAni = ValueAnimator.ofInt(carFlashFactor, 0);
        flashAni.setInterpolator(new LinearInterpolator());
        flashAni.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                carFlashFactor = (int)animation.getAnimatedValue();
            }
        });
        // The set starts all three together, and its 500 ms duration is applied to each child.
        AnimatorSet finalAni = new AnimatorSet();
        finalAni.play(cloudAni)
                .with(carAni)
                .with(flashAni);
        finalAni.setDuration(500);
        // Without a listener the exit still runs, but nothing is told when it ends.
        if (animatorListener != null) {
            finalAni.addListener(animatorListener);
        }
        finalAni.start();
    }
}

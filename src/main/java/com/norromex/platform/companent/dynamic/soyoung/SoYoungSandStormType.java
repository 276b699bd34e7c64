/*
 * Draws a sandstorm scene on a sandy background: a camel that walks across the screen, two
 * landscape layers and three goose flocks that sway. The constructor decodes all six bitmaps and
 * derives one scale from the first landscape's width, which every layer reuses so the pieces line
 * up. startAnimation runs two endless animators that only write camelFactor and gooseFactor.
 * onDrawElements reads those two fields each frame to rebuild the matrices, so animation and
 * drawing share state only through them. endAnimation eases both fields back to 0 in half a
 * second, then notifies the caller's listener.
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

public class SoYoungSandStormType extends BaseWeatherType
{
    private Context context;

    private int screenWidth;
    private int screenHeight;
    /**
     * 风景初始缩放比例
     */
    private float fengjingScale = 1f;

    private Matrix scene01Matrix;
    private Matrix scene02Matrix;
    private Paint scenePaint;

    private Matrix camelMatrix;
    private Paint camelPaint;
    /**
     * Camel x offset in screen pixels, from 0 to screenWidth; it is a boxed Float and is unboxed
     * wherever it reaches postTranslate.
     */
    private Float camelFactor = 0f;

    private Paint goosePaint;
    /**
     * Skew applied to all three flocks on both axes; it starts at 1 and keeps that value until the
     * goose animator writes its first value, which lies between -0.05 and 0.05.
     */
    private float gooseFactor = 1f;
    private Matrix goose01Matrix;
    private Matrix goose02Matrix;
    private Matrix goose03Matrix;

    private Bitmap goose01BitMap;
    private Bitmap goose02BitMap;
    private Bitmap goose03BitMap;
    private Bitmap camelBitMap;
    private Bitmap scene01BitMap;
    private Bitmap scene02BitMap;

    public SoYoungSandStormType(Context ctx)
    {
        super(ctx);
        setColor(0xffd4c2a1);
        this.context = ctx;

        screenWidth = ScreenUtil.screenWidthPx(context);
        screenHeight = ScreenUtil.screenHeightPx(context);

        scene01Matrix = new Matrix();
        scene02Matrix = new Matrix();
        scenePaint = new Paint();

        camelMatrix = new Matrix();
        camelPaint = new Paint();

        goosePaint = new Paint();
        goose01Matrix = new Matrix();
        goose02Matrix = new Matrix();
        goose03Matrix = new Matrix();

        goose01BitMap = decodeResource(goose01BitMap, R.drawable.dynamic_sy_sandstorm_goose_01);
        goose02BitMap = decodeResource(goose02BitMap, R.drawable.dynamic_sy_sandstorm_goose_02);
        goose03BitMap = decodeResource(goose03BitMap, R.drawable.dynamic_sy_sandstorm_goose_03);

        camelBitMap = decodeResource(camelBitMap, R.drawable.dynamic_sy_sandstorm_camel);

        scene01BitMap = decodeResource(scene01BitMap, R.drawable.dynamic_sy_sandstorm_scene_bg_01);
        scene02BitMap = decodeResource(scene02BitMap, R.drawable.dynamic_sy_sandstorm_scene_bg_02);

        // Must follow decoding because it needs scene01BitMap's width; layers are scaled by width
        // only, so screen height affects only the vertical offsets in onDrawElements.
        fengjingScale = screenWidth * 1.0f / scene01BitMap.getWidth();
    }


    @Override
    public void generateElements()
    {

    }

    @Override
    public void onDrawElements(Canvas canvas)
    {
        clearCanvas(canvas);
        canvas.drawColor(getDynamicColor());

        camelMatrix.reset();
        // Scale is set first and the translate posted after it, so the offsets below are in screen
        // pixels, not bitmap pixels.
        camelMatrix.setScale(fengjingScale, fengjingScale);
        // Offsets are given for a 1920 px tall reference screen and scaled linearly; on a 2340 px
        // screen 808 becomes 2340 / 1920 * 808 = 984.75.
        float singleMoveH = screenHeight / 1920f * 808;
        camelMatrix.postTranslate(camelFactor, singleMoveH);
        canvas.save();
        // The camel is drawn before both landscape layers, so the scenery paints over it wherever
        // they overlap.
        canvas.drawBitmap(camelBitMap, camelMatrix, camelPaint);
        canvas.restore();

        scene01Matrix.reset();
        scene01Matrix.setScale(fengjingScale, fengjingScale);
        float scene01MoveH = screenHeight / 1920f * 798;
        scene01Matrix.postTranslate(0, scene01MoveH);
        canvas.save();
        canvas.drawBitmap(scene01BitMap, scene01Matrix, scenePaint);
        canvas.restore();

        scene02Matrix.reset();
        scene02Matrix.setScale(fengjingScale, fengjingScale);
        float scene02MoveH = screenHeight / 1920f * 848;
        scene02Matrix.postTranslate(0, scene02MoveH);
        canvas.save();
        canvas.drawBitmap(scene02BitMap, scene02Matrix, scenePaint);
        canvas.restore();

        goose01Matrix.reset();
        goose01Matrix.setScale(fengjingScale, fengjingScale);
        float goose01MoveH = screenHeight / 1920f * 390;
        goose01Matrix.postTranslate(0, goose01MoveH);
        // The skew is posted after the translate, so it acts about the origin and shifts each
        // point sideways by gooseFactor times its y; at 0.05 a point at y = 390 moves 19.5 px.
        goose01Matrix.postSkew(gooseFactor, gooseFactor);
        canvas.save();
        canvas.drawBitmap(goose01BitMap, goose01Matrix, goosePaint);
        canvas.restore();

        goose02Matrix.reset();
        goose02Matrix.setScale(fengjingScale, fengjingScale);
        float goose02MoveH = screenHeight / 1920f * 500;
        goose02Matrix.postTranslate(0, goose02MoveH);
        goose02Matrix.postSkew(gooseFactor, gooseFactor);
        canvas.save();
        canvas.drawBitmap(goose02BitMap, goose02Matrix, goosePaint);
        canvas.restore();

        goose03Matrix.reset();
        goose03Matrix.setScale(fengjingScale, fengjingScale);
        float goose03MoveH = screenHeight / 1920f * 550;
        goose03Matrix.postTranslate(0, goose03MoveH);
        goose03Matrix.postSkew(gooseFactor, gooseFactor);
        canvas.save();
        canvas.drawBitmap(goose03BitMap, goose03Matrix, goosePaint);
        canvas.restore();

    }

    @Override
    public void startAnimation(DynamicWeatherView view, int initTime)
    {
        super.startAnimation(view, initTime);

        // 骆驼移动动画
        ValueAnimator camelAnimator = ValueAnimator.ofFloat(0, screenWidth);
        // One pass across the screen takes 60 seconds; with the default restart mode each repeat
        // jumps back to x = 0.
        camelAnimator.setDuration(60000);
        camelAnimator.setRepeatCount(ValueAnimator.INFINITE);
        camelAnimator.setInterpolator(new LinearInterpolator());
        camelAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                camelFactor = (float) animation.getAnimatedValue();
            }
        });
        track(camelAnimator);

        // 鹅群摆动动画
        ValueAnimator gooseAnimator = ValueAnimator.ofFloat(0, 0.05f, 0f, -0.05f, 0f);
        gooseAnimator.setDuration(10000);
        gooseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        gooseAnimator.setInterpolator(new LinearInterpolator());
        gooseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                gooseFactor = (float) animation.getAnimatedValue();
            }
        });
        track(gooseAnimator);

    }

    @Override
    public void endAnimation(DynamicWeatherView view, final Animator.AnimatorListener animatorListener)
    {
        super.endAnimation(view, animatorListener);
        // 骆驼动画结束
        ValueAnimator endCamelAnimator = ValueAnimator.ofFloat(camelFactor, 0);
        endCamelAnimator.setInterpolator(new LinearInterpolator());
        endCamelAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                camelFactor = (float) animation.getAnimatedValue();
            }
        });

        // 鹅群动画结束
        ValueAnimator endGooseAnimator = ValueAnimator.ofFloat(gooseFactor, 0);
        endGooseAnimator.setInterpolator(new LinearInterpolator());
        endGooseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                gooseFactor = (float) animation.getAnimatedValue();
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(endCamelAnimator).with(endGooseAnimator);
        // The set's duration overrides both children, so both values reach 0 together after 500
        // ms, and the caller's listener, if given, sees the set's end.
        animatorSet.setDuration(500);
        if (animatorListener != null)
        {
            animatorSet.addListener(animatorListener);
        }
        animatorSet.start();
    }
}

/*
 * Draws a medium-snow scene: a solid dynamic background colour, a landscape bitmap scaled to the
 * screen width, a skier bitmap drawn at the same scale, and a field of snowflake glyphs.
 * generateElements fills the flake list. Each onDrawElements call paints the flakes where they are
 * and then moves them, so the fall speed depends on how often the canvas is redrawn.
 * startAnimation sets up looping animators that only write the skier offset fields, which the next
 * draw reads. endAnimation eases those offsets back to zero in 500 ms and forwards the caller's
 * listener.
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

/**
 * 描述：中雪
 * <p>
 * 技巧用到的：多种动画类型支持，并且进行矩阵缩放适应的思路
 */
public class SoYoungMiddleSnowType extends BaseWeatherType {
    private Context context;

    private int screenWidth;
    private int screenHeight;
    private Bitmap skiingBitmap;
    private Bitmap sceneBitmap;
    private Matrix sceneMatrix;
    private Matrix skiingMatrix;
    private Paint scenePaint;
    private Paint skiingPaint;
    /**
     * Scale that fits the scene bitmap to the screen width. It is computed once in the constructor
     * and reused for the skier, so the two bitmaps keep their relative size.
     */
    private float fengjingScale = 1f;
    /**
     * Skier offsets in pixels. Only the animator listeners write them, and every draw adds them to
     * the base position.
     */
    private float skiing0XFator = 0f;
    private float skiing0YFator = 0f;

    private Paint snowPaint;
    /**
     * Number of flakes built by generateElements. It also bounds their speed: 100 / 12 in integer
     * division is 8.
     */
    private int snowLevel = 100;
    private ArrayList<Snow> snowArrayList;
    private Snow currSnow;

    public SoYoungMiddleSnowType(Context context) {
        super(context);
        setColor(0xff329dbc);

        this.context = context;

        screenWidth = ScreenUtil.screenWidthPx(context);
        screenHeight = ScreenUtil.screenHeightPx(context);

        sceneMatrix = new Matrix();
        scenePaint = new Paint();
        skiingMatrix = new Matrix();
        skiingPaint = new Paint();

        snowPaint = new Paint();
        snowPaint.setAntiAlias(true);
        snowPaint.setColor(Color.WHITE);
        snowPaint.setStrokeWidth(5);
        snowArrayList = new ArrayList<>();

        skiingBitmap = decodeResource(skiingBitmap, R.drawable.dynamic_sy_middlesnow_skiing);
        sceneBitmap = decodeResource(sceneBitmap, R.drawable.dynamic_sy_middlesnow_scene_yx);

        // Worked number: a 1080 px wide screen and a 540 px wide scene bitmap give a scale of 2,
        // so the scene spans the width exactly.
        fengjingScale = screenWidth * 1f / sceneBitmap.getWidth();
    }

    @Override
    public void generateElements() {
        // Clearing first makes a repeated call replace the flakes instead of adding a second
        // batch.
        snowArrayList.clear();
        for (int i = 0; i < snowLevel; i++) {
            // Each flake starts at a random point inside the current view size. Its size lies
            // between dp2px(1) and dp2px(6), and its per-frame fall step lies between 1 and
            // snowLevel / 12.
            Snow snow0 = new Snow(getRandom(0, getWidth()), getRandom(0, getHeight()), getRandom(dp2px(1), dp2px(6)),
                    getRandom(1, snowLevel / 12));
            snowArrayList.add(snow0);
        }
    }

    @Override
    public void onDrawElements(Canvas canvas) {
        clearCanvas(canvas);
        canvas.drawColor(getDynamicColor());

        //场景
        sceneMatrix.reset();
        sceneMatrix.setScale(fengjingScale, fengjingScale);
        // Vertical placement is given against a 1920 px tall reference. On a 1920 px screen the
        // scene starts at y = 758; on a 2340 px screen it starts at 2340 / 1920 * 758 ≈ 923.8.
        float sceneYOffsetFactor = screenHeight * 1f / 1920 * 758f;
        sceneMatrix.postTranslate(0, sceneYOffsetFactor);

        canvas.save();
        canvas.drawBitmap(sceneBitmap, sceneMatrix, scenePaint);
        canvas.restore();

        //滑雪的人
        skiingMatrix.reset();
        skiingMatrix.setScale(fengjingScale, fengjingScale);
        // The skier's base sits 50 reference units below the scene top (808 against 758), and the
        // animated y offset is added to it. The animated x offset alone gives the x position.
        float skiingYOffsetFactor = screenHeight * 1f / 1920 * 808f + skiing0YFator;
        skiingMatrix.postTranslate(skiing0XFator, skiingYOffsetFactor);
        canvas.save();
        canvas.drawBitmap(skiingBitmap, skiingMatrix, skiingPaint);
        canvas.restore();

        //雪花
        for (int i = 0; i < snowArrayList.size(); i++) {
            currSnow = snowArrayList.get(i);
            //y坐标越大，透明度越大，越真实
            snowPaint.setAlpha((int) (currSnow.y * 1.0f / getHeight() * 255));
            snowPaint.setTextSize(currSnow.size * 2);
            String text = " \u2744\ufe0f";
            canvas.drawText(text, currSnow.x, currSnow.y, snowPaint);
        }

        //雪花下降动画
        for (int i = 0; i < snowArrayList.size(); i++) {
            currSnow = snowArrayList.get(i);

            //雪花的动画处理
            currSnow.y += currSnow.speed;
            // A flake is recycled only after it has passed a full glyph height below the bottom
            // edge. It then restarts one glyph height above the top at a new random x. With size
            // 10 it reappears at y = -20, so it slides in rather than popping into view.
            if (currSnow.y > (getHeight()) + (currSnow.size * 2)) {
                //如果雪飘到屏幕底部就刷新数据，重置x和y，让他从新飘落
                currSnow.y = 0 - (currSnow.size * 2);
                currSnow.x = getRandom(0, getWidth());
            }
        }
    }

    /**
     * 重写开始天气动画效果，让其与场景比较搭
     */
    @Override
    public void startAnimation(final DynamicWeatherView weatherView, int weatherType) {
        super.startAnimation(weatherView, weatherType);

        // Skier x runs linearly from screenWidth down to 0 over 15 s and repeats indefinitely
        // (repeat count -1). At 7.5 s on a 1080 px screen it is at 540.
        ValueAnimator skiingXValueAnimator = ValueAnimator.ofFloat(screenWidth, 0f);
        skiingXValueAnimator.setDuration(15000);
        skiingXValueAnimator.setRepeatCount(-1);
        skiingXValueAnimator.setInterpolator(new LinearInterpolator());
        skiingXValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                skiing0XFator = (float) animation.getAnimatedValue();
            }
        });
        // The looping animator is handed to track; it is not started here.
        track(skiingXValueAnimator);

        // The y offset shares the same 15 s linear cycle. Together with x it moves the skier along
        // a straight line toward the lower left, ending 300 px lower at x = 0.
        ValueAnimator skiingYValueAnimator = ValueAnimator.ofFloat(0f, 300f);
        skiingYValueAnimator.setDuration(15000);
        skiingYValueAnimator.setRepeatCount(-1);
        skiingYValueAnimator.setInterpolator(new LinearInterpolator());
        skiingYValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                skiing0YFator = (float) animation.getAnimatedValue();
            }
        });
        track(skiingYValueAnimator);
    }

    @Override
    public void endAnimation(DynamicWeatherView weatherView, Animator.AnimatorListener l) {
        super.endAnimation(weatherView, l);

        // Each exit animator starts from the offset last written by the looping animators, so the
        // skier glides from where it is back to its base position.
        ValueAnimator skiingXValueAnimator = ValueAnimator.ofFloat(skiing0XFator, 0f);
        skiingXValueAnimator.setInterpolator(new LinearInterpolator());
        skiingXValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                skiing0XFator = (float) animation.getAnimatedValue();
            }
        });

        ValueAnimator skiingYValueAnimator = ValueAnimator.ofFloat(skiing0YFator, 0f);
        skiingYValueAnimator.setInterpolator(new LinearInterpolator());
        skiingYValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                skiing0YFator = (float) animation.getAnimatedValue();
            }
        });

        // Both exit animators play together with a shared 500 ms duration. The caller's listener,
        // when given, is attached to the set.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(skiingXValueAnimator).with(skiingYValueAnimator);
        animatorSet.setDuration(500);
        if (l != null) {
            animatorSet.addListener(l);
        }
        animatorSet.start();
    }

    /**
     * 雪花
     */
    public static class Snow {
        int x;
        int y;
        int size;
        int speed;

        public Snow(int x, int y, int size, int speed) {
            this.x = x;
            this.y = y;
            this.size = size;
            this.speed = speed;
        }
    }


}

/*
 * Draws a heavy-rain scene: a solid background colour, then slanted white rain streaks, then a
 * scene background, two swans and grass bitmaps layered on top. The bitmaps are scaled to the
 * screen width. generateElements fills the drop list. Each onDrawElements call draws every drop,
 * advances it along a fixed 15-degree tilt, and respawns drops that leave the view. startAnimation
 * slides both swans through swanFactor without end, and endAnimation eases that offset to 0 before
 * the caller's listener hears the end.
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

/** 大暴雨
 */
public class SoYoungBigRainType extends BaseWeatherType {
    private Context context;

    private int screenWidth;
    private int screenHeight;
    /**
     * Tilt of the rain in degrees from vertical; sin and cos of 15° (about 0.259 and 0.966) give
     * the x and y share of every streak and step.
     */
    private static final int windLevel = 15;

    //场景背景
    private Bitmap sceneBitmap;
    private Matrix sceneMatrix;
    private Paint scenePaint;

    //小天鹅
    private Bitmap swanBigBitmap;
    private Bitmap swanSmallBitmap;
    private Matrix swanBigMatrix;
    private Matrix swanSmallMatrix;
    private Paint swanBigPaint;
    private Paint swanSmallPaint;

    //草地
    private Bitmap grassBitmap;
    private Matrix grassMatrix;
    private Paint grassPaint;

    //雨滴
    private ArrayList<Rain> rainArrayList;
    private Paint rainPaint;
    private int rainLevel = 120;
    private Rain currRain;

    public SoYoungBigRainType(Context context) {
        super(context);
        //简单设置下背景颜色
        setColor(0xFF238CAA);

        this.context = context;
        screenWidth = ScreenUtil.screenWidthPx(context);
        screenHeight = ScreenUtil.screenHeightPx(context);

        sceneMatrix = new Matrix();
        scenePaint = new Paint();

        swanBigMatrix = new Matrix();
        swanSmallMatrix = new Matrix();
        swanBigPaint = new Paint();
        swanSmallPaint = new Paint();

        grassMatrix = new Matrix();
        grassPaint = new Paint();

        rainPaint = new Paint();
        rainPaint.setAntiAlias(true);
        rainPaint.setColor(Color.WHITE);
        rainPaint.setStrokeWidth(5);
        rainPaint.setStyle(Paint.Style.STROKE);
        rainArrayList  = new ArrayList<>();

        swanBigBitmap = decodeResource(swanBigBitmap, R.drawable.dynamic_sy_bigrain_swan_big);
        swanSmallBitmap = decodeResource(swanSmallBitmap, R.drawable.dynamic_sy_bigrain_swan_small);
        grassBitmap = decodeResource(sceneBitmap, R.drawable.dynamic_sy_bigrain_grass);
        // The scene bitmap's width sets fengjingScale, which every layer uses; e.g. a 1080-pixel
        // screen and a 540-pixel bitmap give a scale of 2.0.
        sceneBitmap = decodeResource(sceneBitmap, R.drawable.dynamic_sy_bigrain_scene_bg);

        //按屏幕宽度缩放场景
        fengjingScale = screenWidth*1.0f / sceneBitmap.getWidth();
    }

    @Override
    public void generateElements() {
        rainArrayList.clear();
        for (int i = 0; i < rainLevel; i++) {
            // Drops start in the lower-right part of the view: x from a quarter to four-fifths of
            // the width, y from half to four-fifths of the height. Length is 10–20 dp, speed 1–3
            // and alpha 20–100, which keeps the streaks faint.
            Rain snow = new Rain(getRandom(getWidth() / 4, getWidth() - getWidth() / 5), getRandom(getHeight() / 2, getHeight() - getHeight() / 5), getRandom(dp2px(10), dp2px(20)), getRandom(1, 3), getRandom(20, 100));
            rainArrayList.add(snow);
        }
    }

    @Override
    public void onDrawElements(Canvas canvas) {
        clearCanvas(canvas);
        //绘制背景
        canvas.drawColor(getDynamicColor());

        //绘制下雨
        for (int i = 0; i < rainArrayList.size(); i++) {
            currRain = rainArrayList.get(i);
            rainPaint.setAlpha(currRain.alpha);
            // Each streak runs length pixels along the tilt; a 20-pixel drop at (100, 200) ends
            // near (105.2, 219.3).
            canvas.drawLine(currRain.x, currRain.y, (float) (currRain.x + (currRain.length) * Math.sin(Math.PI * windLevel / 180)), (float) (currRain.y + (currRain.length) * Math.cos(Math.PI * windLevel / 180)), rainPaint);
        }
        for (int i = 0; i < rainArrayList.size(); i++) {
            currRain = rainArrayList.get(i);
            // A drop moves by length plus speed along the tilt, truncated to int; length 15 and
            // speed 2 give 17, so x gains 4 (4.4) and y gains 16 (16.4).
            currRain.x = (int) (currRain.x + (currRain.length + currRain.speed) * Math.sin(Math.PI * windLevel / 180));
            currRain.y = (int) (currRain.y + (currRain.length + currRain.speed) * Math.cos(Math.PI * windLevel / 180));
            // A drop past the right or bottom edge respawns in a wider band starting an eighth of
            // the width and a tenth of the height in, not at the top edge.
            if (currRain.x > getWidth() || currRain.y > getHeight()) {
                currRain.x = getRandom(getWidth() / 8, getWidth() - getWidth() / 5);
                currRain.y = getRandom(getHeight() / 10, getHeight() - getHeight() / 5);
            }
        }


        //绘制场景
        sceneMatrix.reset();
        // Scenery is drawn after the rain, so it hides drops behind it. Offsets are scaled from a
        // 1920-pixel-tall reference; on a 2400-pixel screen the scene top sits at 2400/1920*658 =
        // 822.5.
        sceneMatrix.setScale(fengjingScale, fengjingScale);
        sceneMatrix.postTranslate(0, screenHeight/1920f * 658);
        canvas.save();
        canvas.drawBitmap(sceneBitmap, sceneMatrix, scenePaint);
        canvas.restore();

        //绘制大天鹅
        swanBigMatrix.reset();
        swanBigMatrix.setScale(fengjingScale, fengjingScale);
        // Both swans add the same swanFactor, so they move as a pair and the small one keeps its
        // 90-reference-pixel lead.
        swanBigMatrix.postTranslate(screenWidth/1080f*10 + swanFactor, screenHeight/1920f * 1068);
        canvas.save();
        canvas.drawBitmap(swanBigBitmap, swanBigMatrix, swanBigPaint);
        canvas.restore();

        //绘制小天鹅
        swanSmallMatrix.reset();
        swanSmallMatrix.setScale(fengjingScale, fengjingScale);
        swanSmallMatrix.postTranslate(screenWidth/1080f*100 + swanFactor, screenHeight/1920f * 1118);
        canvas.save();
        canvas.drawBitmap(swanSmallBitmap, swanSmallMatrix, swanSmallPaint);
        canvas.restore();

        //绘制草地
        grassMatrix.reset();
        grassMatrix.setScale(fengjingScale, fengjingScale);
        grassMatrix.postTranslate(0, screenHeight/1920f * 1058);
        canvas.save();
        canvas.drawBitmap(grassBitmap, grassMatrix, grassPaint);
        canvas.restore();

    }


    /**
     * Initialised before the constructor body runs, so the width-based scale set there is not
     * overwritten.
     */
    private float fengjingScale = 1.0f;

    /**
     * 天鹅因子，用于移动
     */
    private float swanFactor = 0f;
    /**
     * Once the base start has run, swanFactor sweeps linearly from screenWidth down to 10 every 15
     * seconds and repeats without end. The swans glide in from the right edge and jump back when
     * each cycle restarts.
     */
    @Override
    public void startAnimation(DynamicWeatherView dynamicWeatherView, int pauseAt) {
        super.startAnimation(dynamicWeatherView, pauseAt);

        //移动天鹅
        ValueAnimator animator = ValueAnimator.ofFloat(screenWidth, 10);
        animator.setDuration(15000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                swanFactor = (float) animation.getAnimatedValue();
            }
        });
        track(animator);
    }

    /**
     * Once the base class has ended, swanFactor eases from its current value to 0 over 500 ms. A
     * non-null listener is attached to this set, so it fires when the swans have settled.
     */
    @Override
    public void endAnimation(DynamicWeatherView dynamicWeatherView, Animator.AnimatorListener listener) {
        super.endAnimation(dynamicWeatherView, listener);

        ValueAnimator animator1 = ValueAnimator.ofFloat(swanFactor, 0);
        animator1.setInterpolator(new LinearInterpolator());
        animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                swanFactor = (float) animation.getAnimatedValue();
            }
        });

        AnimatorSet set = new AnimatorSet();
        set.play(animator1);
        set.setDuration(500);
        if (listener != null)
            set.addListener(listener);
        set.start();
    }


    private class Rain {
        // x坐标
        int x;
        //y坐标
        int y;
        //长度
        int length;
        //速度
        int speed;
        //透明度
        int alpha;

        public Rain(int x, int y, int length, int speed, int alpha) {
            this.x = x;
            this.y = y;
            this.length = length;
            this.speed = speed;
            this.alpha = alpha;
        }
    }
}

/*
 * Paints an animated snowy scene: a fill colour, a far scenery bitmap, a moving deer bitmap and a
 * near scenery bitmap, with falling snowflake glyphs on top. The constructor loads the three
 * bitmaps and derives one scale so the far scene spans the screen width, and generateElements
 * seeds the flakes. Each onDrawElements call draws every layer and then advances every flake, so
 * the snow moves from frame to frame with no animator. startAnimation runs two repeating animators
 * that write the deer offsets read by each draw, and endAnimation eases those offsets back to zero
 * over 500 ms before notifying the given listener.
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

public class SoYoungBlizzardSnowType extends BaseWeatherType {

    private Context context;
    private int screenWidth;
    private int screenHeight;

    private ArrayList<Snow> snowArrayList;
    private Snow currSnow;
    /**
     * Number of flakes seeded, and also the divisor for their top speed: with 300, speeds come
     * from getRandom(1, 25) pixels per frame.
     */
    private int snowLevel = 300;

    private Matrix scene01Matrix;     ///+++背景
    private Matrix scene02Matrix;     ///+++前景
    private Matrix deerMatrix;         ///+++麋鹿
    private Paint scenePaint;         ///+++环境画笔
    private Bitmap scene01Bitmap;     ///+++背景
    private Bitmap scene02Bitmap;     ///+++前景
    private Bitmap deerBitmap;         ///+++麋鹿

    private Paint deerPaint;
    private Paint snowPaint;         ///+++雪花画笔
    private float fengjingScale = 1;         ///+++缩放比例
    /**
     * The deer offsets are written only by the animators in startAnimation and endAnimation and
     * read in onDrawElements, which adds them to the deer's fixed place.
     */
    private float deerOXFator = 0;             ///+++水平位移因子
    private float deerOYFator = 0;             ///+++垂直位移因子

    /**
     * One flake, in pixels: x and y are its text baseline position, size sets its text size (twice
     * size), and speed is added to y on each frame.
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

    public SoYoungBlizzardSnowType(Context context) {
        super(context);
        setColor(0xFF34A0BE);      //#34A0BE
        this.context = context;
        screenWidth = ScreenUtil.screenWidthPx(context);
        screenHeight = ScreenUtil.screenHeightPx(context);
        scene01Matrix = new Matrix();
        scene02Matrix = new Matrix();
        scenePaint = new Paint();
        deerMatrix = new Matrix();
        deerPaint = new Paint();
        snowPaint = new Paint();
        snowPaint.setAntiAlias(true);
        snowPaint.setColor(Color.WHITE);
        snowPaint.setStrokeWidth(5);
        snowArrayList = new ArrayList<>();

        deerBitmap = decodeResource(deerBitmap, R.drawable.dynamic_sy_blizzardsnow_deer);
        scene01Bitmap = decodeResource(scene01Bitmap, R.drawable.dynamic_sy_blizzardsnow_scene_01);
        scene02Bitmap = decodeResource(scene02Bitmap, R.drawable.dynamic_sy_blizzardsnow_scene_02);

        // Every layer, the deer and near scene included, uses this scale taken from the far
        // scene's width; e.g. a 1080 px screen and a 720 px bitmap give 1.5.
        fengjingScale = (screenWidth * 1f) / scene01Bitmap.getWidth();
    }

    @Override
    public void generateElements() {
        // Clearing first means a repeat call replaces the flakes instead of adding another 300.
        snowArrayList.clear();
        for (int i = 0; i < snowLevel; i++) {
            Snow snow = new Snow(getRandom(0, getWidth()), getRandom(0, getHeight()), getRandom(dp2px(1), dp2px(6)), getRandom(1, snowLevel / 12));
            snowArrayList.add(snow);
        }
    }

    @Override
    public void onDrawElements(Canvas canvas) {
        clearCanvas(canvas);
        canvas.drawColor(getDynamicColor());

        ///+++背景(远景))
        scene01Matrix.reset();
        scene01Matrix.setScale(fengjingScale, fengjingScale);
        // Layer offsets scale with screen height: on a 1920 px tall screen the far scene starts
        // 708 px down, the deer 300 px below that plus deerOYFator, and the near scene 125 px
        // below the far scene; on a 960 px screen each offset is halved.
        float scene01HeightFactor = screenHeight / 1920f * 708;
        scene01Matrix.postTranslate(0, scene01HeightFactor);
        canvas.save();
        canvas.drawBitmap(scene01Bitmap, scene01Matrix, scenePaint);
        canvas.restore();

        ///+++麋鹿()
        deerMatrix.reset();
        deerMatrix.setScale(fengjingScale, fengjingScale);
        float deerHeightFactor = scene01HeightFactor + screenHeight / 1920f * 300 + deerOYFator;
        deerMatrix.postTranslate(deerOXFator, deerHeightFactor);
        canvas.save();
        canvas.drawBitmap(deerBitmap, deerMatrix, deerPaint);
        canvas.restore();

        ///+++前景(近景)
        scene02Matrix.reset();
        scene02Matrix.setScale(fengjingScale, fengjingScale);
        float scene02HeightFactor = scene01HeightFactor + screenHeight / 1920f * 125;
        scene02Matrix.postTranslate(0, scene02HeightFactor);
        canvas.save();
        canvas.drawBitmap(scene02Bitmap, scene02Matrix, scenePaint);
        canvas.restore();

        for (int i = 0; i < snowArrayList.size(); i++) {
            currSnow = snowArrayList.get(i);
            // Fades in with depth: alpha is y / height * 255, so a flake at the top is invisible
            // and one halfway down gets about 127.
            snowPaint.setAlpha((int) (((float) currSnow.y / getHeight()) * 255));
            snowPaint.setTextSize(currSnow.size * 2);
            canvas.drawText(" ❄️", currSnow.x, currSnow.y, snowPaint);
        }
        // Movement runs after drawing, so each frame shows the positions left by the previous
        // call. A flake that drops more than 2 * size below the bottom restarts 2 * size above the
        // top at a new random x.
        for (int i = 0; i < snowArrayList.size(); i++) {
            currSnow = snowArrayList.get(i);
            currSnow.y += currSnow.speed;
            if (currSnow.y > getHeight() + currSnow.size * 2) {
                currSnow.y = 0 - (currSnow.size * 2);
                currSnow.x = getRandom(0, getWidth());
            }
        }
    }

    @Override
    public void startAnimation(DynamicWeatherView dynView, int level) {
        super.startAnimation(dynView, level);
        // The deer crosses from x 0 to the screen width in 20 s and then jumps back to 0, while
        // yAnimator bobs it 0 to 50 to 0 px every 3 s.
        ValueAnimator xAnimator = ValueAnimator.ofFloat(0, screenWidth);
        xAnimator.setDuration(20 * 1000l);
        xAnimator.setRepeatCount(ValueAnimator.INFINITE); // 设置动画持续次数
        xAnimator.setInterpolator(new LinearInterpolator());
        xAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                deerOXFator = (float) animation.getAnimatedValue(); // 获取动画运算过程的值
            }
        });
        track(xAnimator);

        ValueAnimator yAnimator = ValueAnimator.ofFloat(0, 50, 0);
        yAnimator.setDuration(3 * 1000l);
        yAnimator.setRepeatCount(ValueAnimator.INFINITE); // 设置动画持续次数
        yAnimator.setInterpolator(new LinearInterpolator());
        yAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                deerOYFator = (float) animation.getAnimatedValue(); // 获取动画运算过程的值
            }
        });
        track(yAnimator);
    }

    @Override
    public void endAnimation(DynamicWeatherView dynView, Animator.AnimatorListener listener) {
        super.endAnimation(dynView, listener);
        // Both animators start from the offsets current at this call, so the deer slides back from
        // wherever it is; the set's 500 ms replaces each animator's own duration.
        ValueAnimator xAnimator = ValueAnimator.ofFloat(deerOXFator, 0);
        xAnimator.setInterpolator(new LinearInterpolator());
        xAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                deerOXFator = (float) animation.getAnimatedValue(); // 获取动画运算过程的值
            }
        });
        ValueAnimator yAnimator = ValueAnimator.ofFloat(deerOYFator, 0);
        yAnimator.setInterpolator(new LinearInterpolator());
        yAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                deerOYFator = (float) animation.getAnimatedValue(); // 获取动画运算过程的值
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(xAnimator).with(yAnimator);
        animatorSet.setDuration(500);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.start();
    }


}

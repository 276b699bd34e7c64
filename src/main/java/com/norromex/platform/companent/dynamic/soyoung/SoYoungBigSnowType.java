/*
 * Draws a heavy-snow scene in this order: a diagonal gradient background, a static tree, a moving
 * train, the ground, and snowflake glyphs on top of everything. generateElements scatters the
 * flakes over the whole view. Each onDrawElements call draws them with an alpha that grows with
 * their height in the view. It then moves each one down by its speed and wraps it back above the
 * top. startAnimation drives trainFactor in an endless right-to-left sweep, and endAnimation eases
 * it to 0 before the caller's listener hears the end.
 */
package com.norromex.platform.companent.dynamic.soyoung;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.animation.LinearInterpolator;

import com.norromex.chinalunar.R;
import com.norromex.platform.companent.dynamic.BaseWeatherType;
import com.norromex.platform.companent.dynamic.DynamicWeatherView;
import com.norromex.platform.util.ScreenUtil;

import java.util.ArrayList;

/** 大暴雪
 */
public class SoYoungBigSnowType extends BaseWeatherType {

    private Context context;

    private int screenWidth;
    private int screenHeight;

    //背景画笔
    private Paint screenPaint;

    //树
    private Bitmap treeBitMap;
    private Matrix treeMatrix;
    private Paint treePaint;

    //火车
    private Bitmap trainBitMap;
    private Matrix trainMatrix;
    private Paint trainPaint;

    //地板
    private Bitmap landBitMap;
    private Matrix landMatrix;
    private Paint landPaint;

    //雪花
    private ArrayList<Snow> snowArrayList;
    private Paint snowPaint;
    private int snowLevel = 150;
    private Snow currSnow;

    private static final int bgTopColor = 0xFF016688;
    private static final int bgBottomColor = 0xFF48B6D2;
    /**
     * Rebuilt on every draw from the current view size, so the gradient follows size changes.
     */
    private Shader shaderRear;

    public SoYoungBigSnowType(Context context) {
        super(context);
        this.context = context;
        //简单设置下背景颜色
        setColor(0xFF329DBC);
        screenWidth = ScreenUtil.screenWidthPx(context);
        screenHeight = ScreenUtil.screenHeightPx(context);

        screenPaint = new Paint();
        snowPaint = new Paint();
        snowPaint.setAntiAlias(true);
        snowPaint.setColor(Color.WHITE);
        snowPaint.setStrokeWidth(5);
        snowArrayList  = new ArrayList<>();

        treePaint = new Paint();
        treeMatrix = new Matrix();
        trainPaint = new Paint();
        trainMatrix = new Matrix();
        landPaint = new Paint();
        landMatrix = new Matrix();

        treeBitMap = decodeResource(treeBitMap, R.drawable.dynamic_sy_bigsnow_tree);
        trainBitMap = decodeResource(trainBitMap, R.drawable.dynamic_sy_bigsnow_train);
        // The tree bitmap's width sets fengjingScale, which the tree and ground share; the train
        // uses a fixed 0.35 scale instead.
        landBitMap = decodeResource(landBitMap, R.drawable.dynamic_sy_bigsnow_bottom);

        //按屏幕宽度缩放场景
        fengjingScale = screenWidth*1.0f / treeBitMap.getWidth();
    }



    @Override
    public void onDrawElements(Canvas canvas) {
        clearCanvas(canvas);

        //绘制背景
        snowPaint.setAlpha(255);
        // The gradient runs from the top-left corner to the bottom-right corner and clamps beyond
        // them.
        shaderRear = new LinearGradient(0, 0, getWidth(), getHeight(),
                bgTopColor, bgBottomColor, Shader.TileMode.CLAMP);
        screenPaint.setShader(shaderRear);
        canvas.drawRect(0, 0, getWidth(), getHeight(), screenPaint);

        //绘制树，树是静止的，不用在动画里面
        treeMatrix.reset();
        treeMatrix.setScale(fengjingScale, fengjingScale);
        treeMatrix.postTranslate(0, screenHeight/1920f * 798);
        canvas.save();
        canvas.drawBitmap(treeBitMap, treeMatrix, treePaint);
        canvas.restore();

        //绘制火车
        trainMatrix.reset();
        trainMatrix.setScale(0.35f, 0.35f);
        // trainFactor sets x, and 5% of it is added to y. On a 1080-wide screen the train starts
        // 54 pixels lower at x=1080 and ends 54 pixels higher at x=-1080, so it climbs as it moves
        // left.
        trainMatrix.postTranslate(trainFactor, screenHeight/1920f * 1038 + 0.05f* trainFactor);
        canvas.save();
        canvas.drawBitmap(trainBitMap, trainMatrix, trainPaint);
        canvas.restore();

        //绘制地面
        landMatrix.reset();
        landMatrix.setScale(fengjingScale, fengjingScale);
        landMatrix.postTranslate(0, screenHeight/1920f * 1148);
        canvas.save();
        canvas.drawBitmap(landBitMap, landMatrix, landPaint);
        canvas.restore();

        for (int i=0;i<snowArrayList.size();i++){
            currSnow = snowArrayList.get(i);
            // Alpha grows with depth: 0 at the top, about 127 at mid-height and 255 at the bottom,
            // so flakes fade in as they fall.
            int alpha =(int)(currSnow.y*1.0f/getHeight() *255);
            snowPaint.setAlpha(alpha);
            snowPaint.setTextSize(currSnow.size*2);
            // Flakes are drawn after the ground, so they fall in front of all scenery, at a text
            // size twice their size value.
            canvas.drawText(" ❄️", currSnow.x, currSnow.y, snowPaint);
        }

        for (int i=0;i<snowArrayList.size();i++){
            currSnow = snowArrayList.get(i);
            currSnow.y = currSnow.y + currSnow.speed;
            // A flake wraps only once it is a full text height below the view, then restarts the
            // same distance above the top at a new random x.
            if (currSnow.y>getHeight() + currSnow.size*2){
                currSnow.y = 0 - currSnow.size*2;
                currSnow.x = getRandom(0,getWidth());
            }
        }
    }

    /**
     * Initialised before the constructor body runs, so the tree-based scale set there survives.
     */
    private float fengjingScale = 1.0f;

    @Override
    public void generateElements() {
        snowArrayList.clear();
        for (int i=0;i<snowLevel ;i++){
            // Flakes start anywhere in the view with a 1–6 dp size and a speed from 1 to
            // snowLevel/12, which integer division makes 12.
            Snow snow = new Snow(getRandom(0,getWidth())  ,getRandom(0,getHeight()),getRandom(dp2px(1),dp2px(6)),getRandom(1,snowLevel/12));
            snowArrayList.add(snow);
        }
    }



    /**
     * 火车因子，用于移动
     */
    private float trainFactor = 100f;
    /**
     * trainFactor sweeps linearly from screenWidth to -screenWidth every 15 seconds and repeats
     * without end, carrying the train from the right edge to well past the left.
     */
    @Override
    public void startAnimation(DynamicWeatherView dynamicWeatherView, int pauseAt) {
        super.startAnimation(dynamicWeatherView, pauseAt);
        //移动火车， 是从画面右边到左边
        ValueAnimator animator = ValueAnimator.ofFloat(screenWidth, -screenWidth);
        animator.setDuration(15000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                trainFactor = (float) animation.getAnimatedValue();
            }
        });
        track(animator);
    }

    /**
     * Once the base class has ended, trainFactor eases from its current value to 0 over 1000 ms. A
     * non-null listener fires on this set.
     */
    @Override
    public void endAnimation(DynamicWeatherView dynamicWeatherView, Animator.AnimatorListener listener) {
        super.endAnimation(dynamicWeatherView, listener);

        ValueAnimator animator1 = ValueAnimator.ofFloat(trainFactor, 0);
        animator1.setInterpolator(new LinearInterpolator());
        animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                trainFactor = (float) animation.getAnimatedValue();
            }
        });

        AnimatorSet set = new AnimatorSet();
        set.play(animator1);
        set.setDuration(1000);
        if (listener != null)
            set.addListener(listener);
        set.start();
    }


    public static class Snow {
        // x坐标
        int x;
        //y坐标
        int y;
        //尺寸
        int size;
        //速度
        int speed;

        public Snow(int x, int y, int size, int speed) {
            this.x = x;
            this.y = y;
            this.size = size;
            this.speed = speed;
        }
    }
}

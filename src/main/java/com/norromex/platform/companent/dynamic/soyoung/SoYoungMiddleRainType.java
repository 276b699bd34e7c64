/*
 * Draws a middle-rain pond scene on each frame: a background colour, a pond-bottom bitmap
 * stretched to screen width, three swimming fish, two leaves, two lotus flowers and slanted rain
 * lines on top. The constructor decodes the bitmaps, sets up the rain paint and computes the width
 * scale. generateElements fills the rain list, and onDrawElements both draws that list and
 * advances it one step per call, so the rain moves once per frame drawn. The fish move by offsets
 * that startAnimation's animators drive, and endAnimation pulls those offsets back to 0 in half a
 * second.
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

import java.util.ArrayList;

/**
 * 中雨类型
 */
public class SoYoungMiddleRainType extends BaseWeatherType {

    private Context context;

    // 屏幕的 宽 高 （px）
    private int screenWidth;
    private int screenHeight;

    private Matrix pondBottomMatrix;
    private Paint pondPaint;
    private Bitmap pondBottomBitMap;
    /**
     * Replaced in the constructor by screen width divided by the pond-bottom bitmap width; only
     * the pond bottom is drawn with this scale.
     */
    private float fengjingScale = 0.2f;

    // 鱼
    private Paint fishPaint;
    private Matrix fish01matrix;
    private Matrix fish02matrix;
    private Matrix fish03matrix;
    /**
     * Horizontal fish offsets in px, written by the animator listeners and read on every draw.
     */
    private float fish01Factor = 0;
    private float fish02Factor = 0;
    private float fish03Factor = 0;
    private FishSwimmingSmallDrawable fish01Drawable;
    private FishSwimmingMiddleDrawable fish02Drawable;
    private FishSwimmingBigDrawable fish03Drawable;

    // 荷叶
    private Matrix leaf01matrix;
    private Matrix leaf02matrix;
    private Bitmap leaf01BitMap;
    private Bitmap leaf02BitMap;
    private Paint leafPaint;

    // 荷花
    private Matrix lotus01matrix;
    private Matrix lotus02matrix;
    private Bitmap lotus01BitMap;
    private Bitmap lotus02BitMap;
    private Paint lotusPaint;

    /*下雨的实现--start*/
    private Paint rainPaint;// 画笔
    /**
     * Number of drops that generateElements creates; the draw loops walk whatever the list holds.
     */
    private int rainLevel = 30;// 雨点数量
    private ArrayList<Rain> rainArrayList;// 存储雨点
    /**
     * Working reference set by both rain loops in onDrawElements; after a frame it simply holds
     * the last drop.
     */
    private Rain currRain;// 刚画的雨点
    /**
     * Tilt of the rain in degrees from vertical: each line runs along the sine and cosine of this
     * angle, so 0 gives straight-down rain and 30 slants each drop to the right as it falls.
     */
    private int windLevel=30;//风向
    /*下雨的实现--end*/

    public SoYoungMiddleRainType(Context context) {
        super(context);
        setColor(0xff2B99B8);
        this.context = context;
        screenWidth = ScreenUtil.screenWidthPx(context);
        screenHeight = ScreenUtil.screenHeightPx(context);

        pondBottomMatrix = new Matrix();
        pondPaint = new Paint();

        fishPaint = new Paint();
        fish01matrix = new Matrix();
        fish02matrix = new Matrix();
        fish03matrix = new Matrix();

        //绘制雨点
        rainPaint = new Paint();
        rainPaint.setAntiAlias(true);//去除锯齿
        rainPaint.setColor(Color.WHITE);// 画笔颜色为白色
        // Stroke width is 5 raw pixels and is not converted from dp.
        rainPaint.setStrokeWidth(5);// 线宽
        rainPaint.setStyle(Paint.Style.STROKE);//空心
        rainArrayList = new ArrayList<>();

        leaf01matrix = new Matrix();
        leaf02matrix = new Matrix();
        lotus01matrix = new Matrix();
        lotus02matrix = new Matrix();

        leafPaint = new Paint();
        lotusPaint = new Paint();

        // Leaf and lotus bitmaps are decoded once and drawn at their decoded size on every frame.
        leaf01BitMap = decodeResource(leaf01BitMap, R.drawable.dynamic_sy_middlerain_leaf_01);
        leaf02BitMap = decodeResource(leaf02BitMap, R.drawable.dynamic_sy_middlerain_leaf_02);
        lotus01BitMap = decodeResource(lotus01BitMap, R.drawable.dynamic_sy_middlerain_lotus_01);
        lotus02BitMap = decodeResource(lotus02BitMap, R.drawable.dynamic_sy_middlerain_lotus_02);

        pondBottomBitMap = decodeResource(pondBottomBitMap, R.drawable.dynamic_sy_middlerain_bottom);
        // Stretches the pond bottom to exactly the screen width; e.g. a 1080 px screen and a 540
        // px wide bitmap give 2.0.
        fengjingScale = screenWidth * 1.0f / pondBottomBitMap.getWidth();

        fish01Drawable = new FishSwimmingSmallDrawable(context);
        fish02Drawable = new FishSwimmingMiddleDrawable(context);
        fish03Drawable = new FishSwimmingBigDrawable(context);
    }

    @Override
    public void generateElements() {
        // Clearing first means a second call replaces the drops instead of adding another 30.
        rainArrayList.clear();
        for (int i = 0; i < rainLevel; i++) {
            // 随机生成一条雨线
            Rain rain = new Rain(getRandom(getWidth() / 4, getWidth() - getWidth() / 5), getRandom(getHeight() / 2, getHeight() - getHeight() / 5),
                    getRandom(dp2px(10), dp2px(20)), getRandom(1, 3), getRandom(20, 100));
            rainArrayList.add(rain);
        }
    }

    @Override
    public void onDrawElements(Canvas canvas) {
        clearCanvas(canvas);
        canvas.drawColor(getDynamicColor());

        //底部
        pondBottomMatrix.reset();
        pondBottomMatrix.setScale(fengjingScale, fengjingScale);
        // Everything else in the pond is placed relative to this top, which is 820 px on a 1920 px
        // tall screen.
        float top = screenHeight / 1920f * 820;
        pondBottomMatrix.postTranslate(0, top);
        canvas.save();
        canvas.drawBitmap(pondBottomBitMap, pondBottomMatrix, pondPaint);
        canvas.restore();

        // 鱼动画
        fish01matrix.reset();
        // Fish are drawn unscaled at their animated x offset; on a 1920 px screen their rows are
        // at y 1015, 1080 and 1204.
        fish01matrix.postTranslate(fish01Factor, top + screenHeight / 1920f * 195);
        canvas.save();
        canvas.drawBitmap(drawableToBitmap(fish01Drawable), fish01matrix, fishPaint);
        canvas.restore();

        fish02matrix.reset();
        fish02matrix.postTranslate(fish02Factor, top + screenHeight / 1920f * 260);
        canvas.save();
        canvas.drawBitmap(drawableToBitmap(fish02Drawable), fish02matrix, fishPaint);
        canvas.restore();

        fish03matrix.reset();
        fish03matrix.postTranslate(fish03Factor, top + screenHeight / 1920f * 384);
        canvas.save();
        canvas.drawBitmap(drawableToBitmap(fish03Drawable), fish03matrix, fishPaint);
        canvas.restore();

        //荷叶
        leaf01matrix.reset();
        // Leaves and lotus are drawn after the fish, so they cover any fish passing beneath them.
        // x scales with screen width over 1080 and y with screen height over 1920; on a 1080 x
        // 1920 screen leaf 1 lands at (206, 1140) and leaf 2 at (550, 1076).
        float topleaf01Factor = screenHeight / 1920f * 320;
        float leftleaf01Factor = screenWidth / 1080f * 206;
        leaf01matrix.postTranslate(leftleaf01Factor, topleaf01Factor + top);
        canvas.save();
        canvas.drawBitmap(leaf01BitMap, leaf01matrix, leafPaint);
        canvas.restore();

        leaf02matrix.reset();
        float topleaf02Factor = screenHeight / 1920f * 256;
        float leftleaf02Factor = screenWidth / 1080f * 550;
        leaf02matrix.postTranslate(leftleaf02Factor, topleaf02Factor + top);
        canvas.save();
        canvas.drawBitmap(leaf02BitMap, leaf02matrix, leafPaint);
        canvas.restore();

        //荷花
        lotus01matrix.reset();
        // On a 1080 x 1920 screen, lotus 1 lands at (700, 1170) and lotus 2 at (420, 1350).
        float toplotus01Factor = screenHeight / 1920f * 350;
        float leftlotus01Factor = screenWidth / 1080f * 700;
        lotus01matrix.postTranslate(leftlotus01Factor, toplotus01Factor + top);
        canvas.save();
        canvas.drawBitmap(lotus01BitMap, lotus01matrix, lotusPaint);
        canvas.restore();

        lotus02matrix.reset();
        float toplotus02Factor = screenHeight / 1920f * 530;
        float leftlotus02Factor = screenWidth / 1080f * 420;
        lotus02matrix.postTranslate(leftlotus02Factor, toplotus02Factor + top);
        canvas.save();
        canvas.drawBitmap(lotus02BitMap, lotus02matrix, lotusPaint);
        canvas.restore();

        // 画雨
        for (int i = 0; i < rainArrayList.size(); i++) {
            currRain = rainArrayList.get(i);
            // The paint is shared, so each drop's alpha must be set inside the loop before its
            // line is drawn.
            rainPaint.setAlpha(currRain.alpha);
            // 根据风向画线，就可以实现雨线倾斜效果
            canvas.drawLine(currRain.x, currRain.y, (float) (currRain.x + currRain.length * Math.sin(windLevel * Math.PI / 180)), (float) (currRain.y + currRain.length * Math.cos(windLevel * Math.PI / 180)), rainPaint);
        }
        // 移动雨线
        for (int i = 0; i < rainArrayList.size(); i++) {
            // Moving happens after drawing, so each frame shows the positions computed on the
            // previous call. The step is length plus speed along the same angle, truncated to int:
            // for length 40 and speed 2 the step is 42, so x grows by 21 and y by 36 (36.37
            // truncated).
            currRain = rainArrayList.get(i);
            // 雨线自由落体
            currRain.x = (int) (currRain.x + (currRain.length + currRain.speed) * Math.sin(windLevel * Math.PI / 180));
            currRain.y = (int) (currRain.y + (currRain.length + currRain.speed) * Math.cos(windLevel * Math.PI / 180));
            // A drop is recycled once it passes the right or bottom edge. The respawn range starts
            // from an eighth of the width and a tenth of the height, which is wider than
            // generateElements' range, so after their first pass drops also appear higher and
            // further left.
            if (currRain.x > getWidth() || currRain.y > getHeight()) {
                currRain.x = getRandom(getWidth() / 8, getWidth() - getWidth() / 5);
                currRain.y = getRandom(getHeight() / 10, getHeight() - getHeight() / 5);
            }
        }

    }

    //雨的实体类
    private class Rain {
        /**
         * Position in px of the line's upper end, moved by each call to onDrawElements.
         */
        int x;
        int y;
        /**
         * Length in px; it is also added to speed to make the step per frame, so longer drops fall
         * faster.
         */
        int length;
        int speed;
        /**
         * Paint alpha out of 255; respawning keeps it, so it holds for the whole life of the drop.
         */
        int alpha;

        public Rain(int x, int y, int length, int speed, int alpha) {
            this.x = x;
            this.y = y;
            this.length = length;
            this.speed = speed;
            this.alpha = alpha;
        }
    }

    /*------------------------------动画--------------------------------------*/
    @Override
    public void startAnimation(DynamicWeatherView weatherView, int weatherLevel) {
        super.startAnimation(weatherView, weatherLevel);

        // 鱼动画
        ValueAnimator animator01 = ValueAnimator.ofFloat(0, screenWidth);
        // Fish 1 crosses left to right in 60 s, and fish 2 and 3 cross right to left in 40 s and
        // 30 s; each repeats forever from its start value.
        animator01.setDuration(60000);
        animator01.setRepeatCount(ValueAnimator.INFINITE);
        animator01.setInterpolator(new LinearInterpolator());
        animator01.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fish01Factor = (float) animation.getAnimatedValue();
            }
        });
        // Passed to track rather than started directly in this method.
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
        // Runs from the current offset to 0, so each fish slides back toward x 0 from wherever it
        // is when the scene ends.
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
        // One 500 ms duration for the whole set overrides each child's, so all the fish arrive at
        // 0 together before the optional endListener hears the end.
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
        // Rasterizes at the drawable's intrinsic size; a drawable reporting -1 (no intrinsic size)
        // makes Bitmap.createBitmap throw.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // 取 drawable 的颜色格式
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        // Setting bounds before draw makes the drawable cover the whole new bitmap, which the
        // caller then owns.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}

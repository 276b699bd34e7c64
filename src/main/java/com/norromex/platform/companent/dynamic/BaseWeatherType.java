/*
 * Keeps the state each weather scene shares with DynamicWeatherView: the size it was given, a base
 * color, and the animators started through track. The view sets the size before generateElements
 * and calls onDrawElements each frame. When it swaps or destroys the scene, it calls
 * stopAnimators. Helpers cover dp conversion, random numbers and bitmap loading.
 */
package com.norromex.platform.companent.dynamic;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 动态天气场景的基类：DynamicWeatherView 给出尺寸后调用 generateElements，每帧调用 onDrawElements。
 * startAnimation 与 endAnimation 须在主线程调用；场景用 track 启动的动画在 endAnimation 时停止。
 */
public abstract class BaseWeatherType {

    private final Context context;
    private final Random random = new Random();
    /**
     * Holds only animators started through track; cleared after they are cancelled.
     */
    private final List<Animator> runningAnimators = new ArrayList<>();
    private int color;
    /**
     * Stays 0 until the view sets a size. DynamicWeatherView reads a width of 0 as a scene not
     * started yet.
     */
    private int width;
    private int height;

    public BaseWeatherType(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract void generateElements();

    public abstract void onDrawElements(Canvas canvas);

    /**
     * Does nothing by default; the view passes a duration of 0.
     */
    public void startAnimation(DynamicWeatherView view, int duration) {
    }

    /**
     * 停止场景启动的动画；listener 由子类挂在自己的收尾动画上
     */
    public void endAnimation(DynamicWeatherView view, Animator.AnimatorListener listener) {
        // The base class never calls listener. A subclass that does not call it leaves the view
        // waiting, because DynamicWeatherView swaps scenes only when that listener ends.
        stopAnimators();
    }

    /**
     * 启动一个随场景结束而停止的动画
     */
    protected void track(Animator animator) {
        runningAnimators.add(animator);
        animator.start();
    }

    void stopAnimators() {
        for (Animator animator : runningAnimators) {
            animator.cancel();
        }
        runningAnimators.clear();
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    /**
     * 每帧绘制的背景色
     */
    public int getDynamicColor() {
        return color;
    }

    void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void clearCanvas(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    }

    public Bitmap decodeResource(Bitmap bitmap, int resId) {
        // Decodes only when no bitmap is given, so passing an already loaded bitmap reuses it.
        return bitmap != null ? bitmap : BitmapFactory.decodeResource(context.getResources(), resId);
    }

    public int dp2px(float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * [min, max) 内的随机整数；max 不大于 min 时为 min
     */
    public int getRandom(int min, int max) {
        // For example, getRandom(3, 7) returns a value from 3 to 6.
        return max > min ? min + random.nextInt(max - min) : min;
    }
}

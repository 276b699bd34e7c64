/*
 * Fills the canvas with the scene color and draws one scene image, scaled to the view width and
 * pinned to the bottom. The protected constructor lets a subclass pick its own color and image.
 */
package com.norromex.platform.companent.dynamic;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.norromex.chinalunar.R;

/**
 * 默认场景：背景色上铺一张场景图；冰雹、雷阵雨场景在它之上再画粒子
 */
public class DefaultType extends BaseWeatherType {

    private final Bitmap sceneBitmap;
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public DefaultType(Context context) {
        this(context, 0xff5a9bd5, R.drawable.weather_scene_bg_default);
    }

    protected DefaultType(Context context, int color, int sceneResId) {
        super(context);
        setColor(color);
        sceneBitmap = decodeResource(null, sceneResId);
    }

    @Override
    public void generateElements() {
        // Width 1080 and a 540 × 300 image give scale 2 and a 600 px tall image. On a 1920 px tall
        // view, the image is shifted down 1320 so its bottom meets the view's bottom.
        float scale = getWidth() * 1.0f / sceneBitmap.getWidth();
        matrix.setScale(scale, scale);
        matrix.postTranslate(0, getHeight() - sceneBitmap.getHeight() * scale);
    }

    @Override
    public void onDrawElements(Canvas canvas) {
        clearCanvas(canvas);
        canvas.drawColor(getDynamicColor());
        canvas.drawBitmap(sceneBitmap, matrix, paint);
    }

    @Override
    public void endAnimation(DynamicWeatherView view, Animator.AnimatorListener listener) {
        super.endAnimation(view, listener);
        // A 200 ms animator that draws nothing and exists only to call listener when it ends, so
        // the view swaps scenes 200 ms after the request.
        ValueAnimator end = ValueAnimator.ofFloat(0, 1).setDuration(200);
        end.addListener(listener);
        end.start();
    }
}

/*
 * Glide transformation that crops the bitmap to a circle, then strokes a ring onto that same
 * bitmap; width and color form the key used for equality and caching.
 */
package com.norromex.chinalunar.db.cache;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * 圆形裁剪并描边
 */
public class CircleBorderTransform extends KeyedTransformation {

    private final float borderWidth;
    private final int borderColor;

    public CircleBorderTransform(float borderWidth, int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The circular crop becomes the drawing surface, so the ring is painted straight onto the
        // returned bitmap.
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        float r = Math.min(circle.getWidth(), circle.getHeight()) / 2f;
        // A stroke is centered on its path, so the radius shrinks by half the width to keep the
        // ring inside: on a 100-pixel square with width 4, r is 50 and the circle is drawn at 48,
        // covering 46 to 50.
        new Canvas(circle).drawCircle(circle.getWidth() / 2f, circle.getHeight() / 2f, r - borderWidth / 2, paint);
        return circle;
    }

    @Override
    String key() {
        // Width and color both appear in the key, so transforms differing in either are cached
        // apart.
        return "CircleBorderTransform" + borderWidth + "," + borderColor;
    }
}

/*
 * Glide transformation that rounds all four corners with one pixel radius, and that radius alone
 * decides equality and the cache key.
 */
package com.norromex.chinalunar.db.cache;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * 四角圆角，radius 以像素计
 */
public class CornerTransformation extends KeyedTransformation {

    private final int radius;

    public CornerTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored; rounding applies to the bitmap at the size Glide
        // passes in.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    String key() {
        return "CornerTransformation" + radius;
    }
}

/*
 * Glide transformation that can trim a margin from every side, then rounds either all corners or
 * one chosen corner with the same radius.
 */
package com.norromex.chinalunar.db.cache;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * 只把 cornerType 指定的角切成圆角；margin 为四边裁去的像素
 */
public class RoundedCornersTransformation extends KeyedTransformation {

    public enum CornerType {
        ALL, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // A positive margin cuts that many pixels off each edge first, so a 100x80 bitmap with
        // margin 5 becomes 90x70 taken from (5,5); margin must stay below half of each side or the
        // size is not positive.
        Bitmap source = margin > 0 ? Bitmap.createBitmap(toTransform, margin, margin,
                toTransform.getWidth() - 2 * margin, toTransform.getHeight() - 2 * margin) : toTransform;
        boolean all = cornerType == CornerType.ALL;
        // Radii go in top-left, top-right, bottom-right, bottom-left order; each is radius when
        // ALL or that corner is chosen, else 0, so TOP_RIGHT gives 0, radius, 0, 0.
        return TransformationUtils.roundedCorners(pool, source,
                all || cornerType == CornerType.TOP_LEFT ? radius : 0,
                all || cornerType == CornerType.TOP_RIGHT ? radius : 0,
                all || cornerType == CornerType.BOTTOM_RIGHT ? radius : 0,
                all || cornerType == CornerType.BOTTOM_LEFT ? radius : 0);
    }

    @Override
    String key() {
        return "RoundedCornersTransformation" + radius + "," + margin + "," + cornerType;
    }
}

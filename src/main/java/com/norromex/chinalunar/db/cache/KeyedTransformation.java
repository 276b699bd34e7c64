/*
 * Base class that routes equals, hashCode and the disk cache digest through one string supplied by
 * each subclass.
 */
package com.norromex.chinalunar.db.cache;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide 变换：两个变换的 key() 相同即为同一变换，缓存键也由它得出
 */
abstract class KeyedTransformation extends BitmapTransformation {

    /**
     * Must give the same string for the same configuration on every call, because equality and
     * caching both depend on it.
     */
    abstract String key();

    @Override
    public boolean equals(Object o) {
        // Requiring the exact same class keeps two subclasses whose key strings happen to match
        // from counting as equal.
        return o != null && o.getClass() == getClass() && ((KeyedTransformation) o).key().equals(key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(StandardCharsets.UTF_8));
    }
}

/*
 * Loads images into ImageViews through Glide, always with the memory cache skipped and every
 * result kept in the disk cache. Each method center-crops the source, except the circular URL
 * load, and then shapes it with a rounded, circular or top-corner transformation. Sources are
 * drawable resource ids or URL strings, and some methods prepend a fixed host to the string they
 * receive. A single instance is shared through getInstance.
 */
package com.norromex.chinalunar.db.cache;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.norromex.chinalunar.R;
import com.norromex.platform.util.ScreenUtil;

public class GlideManager {

    /**
     * The nested holder class is initialized on the first call, so the JVM's class-initialization
     * rules create exactly one instance, lazily and thread-safely.
     */
    public static GlideManager getInstance() {
        return GlideManagerBuilder._instance;
    }

    public void loadCornerImage(Context context, int resId, ImageView imageView) {
        // CenterCrop runs before the corner transformation, so the corners are cut on the cropped
        // bitmap that fills the view. The 10 dp radius is converted to pixels for the current
        // screen.
        RequestOptions options = RequestOptions
                .bitmapTransform(
                        new MultiTransformation<>(
                                new CenterCrop(),
                                new CornerTransformation(ScreenUtil.dip2px(context, 10))
                        ))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context)
                .load(resId)
                .apply(options)
                .into(imageView);
    }

    /**
     * CircleBorderTransform is given 2f and white after the center crop.
     */
    public void loadCircularImage(Context context, int resId, ImageView imageView) {
        RequestOptions options = RequestOptions
                .bitmapTransform(new MultiTransformation<>(
                        new CenterCrop(),
                        new CircleBorderTransform(2f, Color.WHITE)
                ))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context)
                .load(resId)
                .apply(options)
                .into(imageView);
    }

    /**
     * The String overload prepends a fixed host, so callers pass a relative path. A null path is
     * concatenated as the text "null" rather than passed to Glide as null.
     */
    public void loadCircularImage(Context context, String url, ImageView imageView) {
        url = "http://media-one.example/" + url;
        // Unlike the resource overload, this uses CircleCrop alone, with no center crop and no
        // border.
        RequestOptions options = RequestOptions.bitmapTransform(
                new CircleCrop()
                )
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public void loadTopCornerImage(Activity activity, String url, ImageView imageView) {
        // Glide.with throws on a destroyed Activity, so the load is skipped entirely once the
        // activity is gone.
        if(activity.isDestroyed()==false) {
            int dimension = ScreenUtil.dip2px(activity, 10);
            RoundedCornersTransformation topLeftCorner =
                    new RoundedCornersTransformation(dimension, 0,
                            RoundedCornersTransformation.CornerType.TOP_LEFT);

            RoundedCornersTransformation topRightCorner =
                    new RoundedCornersTransformation(dimension, 0,
                            RoundedCornersTransformation.CornerType.TOP_RIGHT);
            // Both corner transformations get the same radius and a margin of 0, differing only in
            // CornerType. They are chained after CenterCrop so both top corners are applied to the
            // same cropped bitmap.
            RequestOptions options = RequestOptions.bitmapTransform(
                    new MultiTransformation<>(
                            new CenterCrop(),
                            topLeftCorner,
                            topRightCorner
                    ))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            Glide.with(activity)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * Java picks the Activity overload whenever the argument's static type is Activity. Only this
     * Context version runs without the destroyed check.
     */
    public void loadTopCornerImage(Context context, String url, ImageView imageView) {
        int dimension = ScreenUtil.dip2px(context, 10);
        RoundedCornersTransformation topLeftCorner =
                new RoundedCornersTransformation(dimension, 0,
                        RoundedCornersTransformation.CornerType.TOP_LEFT);

        RoundedCornersTransformation topRightCorner =
                new RoundedCornersTransformation(dimension, 0,
                        RoundedCornersTransformation.CornerType.TOP_RIGHT);
        RequestOptions options = RequestOptions.bitmapTransform(
                new MultiTransformation<>(
                        new CenterCrop(),
                        topLeftCorner,
                        topRightCorner
                ))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public void loadWillisNormalImage(Context context, String imageUrl, ImageView imageView) {
        // This method uses a different fixed host from the circular URL load.
        String url = "http://media-two.example/" + imageUrl;
        DrawableCrossFadeFactory factory =
                new DrawableCrossFadeFactory.Builder()
                        .setCrossFadeEnabled(true)
                        .build();

        RequestOptions options = RequestOptions
                .centerCropTransform()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // The same drawable is shown while loading, on error and for a null model. The image then
        // cross-fades in over 1000 ms.
        Glide.with(context)
                .load(url)
                .error(R.drawable.empty_default_bg)
                .placeholder(R.drawable.empty_default_bg)
                .fallback(R.drawable.empty_default_bg)
                .transition(DrawableTransitionOptions.withCrossFade(1000))
                .apply(options)
                .into(imageView);
    }

    private static class GlideManagerBuilder {
        static GlideManager _instance = new GlideManager();
    }
}

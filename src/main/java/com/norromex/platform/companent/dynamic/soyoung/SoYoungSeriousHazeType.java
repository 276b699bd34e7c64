/*
 * Draws a hazy lake scene: a scene bitmap, a sun at top right, three swimming fish and a ripple
 * layer over them. The constructor decodes the three bitmaps and builds the three fish drawables;
 * the scene's width fixes the scale shared by scene, sun and ripple, while fish are drawn at their
 * drawables' intrinsic size. startAnimation runs three endless animators writing fish01Factor to
 * fish03Factor, which onDrawElements reads as each fish's x offset. Each frame every fish drawable
 * is rendered into a new bitmap through drawableToBitmap. endAnimation moves all three offsets to
 * 0 in 500 ms and reports to the given listener.
 */
package com.norromex.platform.companent.dynamic.soyoung;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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

public class SoYoungSeriousHazeType extends BaseWeatherType
{
    private Context context;

    private int screenWidth;
    private int screenHeight;
    /**
     * 风景初始缩放比例
     */
    private float fengjingScale = 1f;
    /**
     * Horizontal offsets of the three fish in screen pixels, each between 0 and screenWidth,
     * written by the animators and read on every frame.
     */
    private float fish01Factor = 0f;
    private float fish02Factor = 0f;
    private float fish03Factor = 0f;

    private Matrix sceneMatrix;
    private Paint scenePaint;

    private Matrix rippleMatrix;
    private Paint ripplePaint;

    private Matrix sunMatrix;
    private Paint sunPaint;

    private Paint fishPaint;
    private Matrix fish01matrix;
    private Matrix fish02matrix;
    private Matrix fish03matrix;

    private FishSwimmingSmallDrawable fish01Drawable;
    private FishSwimmingMiddleDrawable fish02Drawable;
    private FishSwimmingBigDrawable fish03Drawable;

    private Bitmap sceneBitmap;
    private Bitmap sunBitmap;
    private Bitmap rippleBitmap;

    public SoYoungSeriousHazeType(Context ctx)
    {
        super(ctx);
        setColor(0xff2c99b9);
        this.context = ctx;

        screenWidth = ScreenUtil.screenWidthPx(context);
        screenHeight = ScreenUtil.screenHeightPx(context);

        sceneMatrix = new Matrix();
        scenePaint = new Paint();

        rippleMatrix = new Matrix();
        ripplePaint = new Paint();

        sunMatrix = new Matrix();
        sunPaint = new Paint();

        fishPaint = new Paint();
        fish01matrix = new Matrix();
        fish02matrix = new Matrix();
        fish03matrix = new Matrix();

        fish01Drawable = new FishSwimmingSmallDrawable(context);
        fish02Drawable = new FishSwimmingMiddleDrawable(context);
        fish03Drawable = new FishSwimmingBigDrawable(context);

        sceneBitmap = decodeResource(sceneBitmap, R.drawable.dynamic_sy_serioushase_scene);
        sunBitmap = decodeResource(sunBitmap, R.drawable.dynamic_sy_serioushase_scene_sun);
        rippleBitmap = decodeResource(rippleBitmap, R.drawable.dynamic_sy_serioushase_scene_ripple);

        // Derived after decoding because it needs the scene's width; a 1080 px screen over a 1080
        // px wide scene gives exactly 1.
        fengjingScale = screenWidth * 1.0f / sceneBitmap.getWidth();
    }


    @Override
    public void generateElements()
    {

    }

    @Override
    public void onDrawElements(Canvas canvas)
    {
        clearCanvas(canvas);
        canvas.drawColor(getDynamicColor());

        sceneMatrix.reset();
        sceneMatrix.setScale(fengjingScale, fengjingScale);
        // Top of the scene, 488 px on a 1920 px reference screen and scaled linearly with the real
        // height; the fish and ripple positions are measured from it.
        float sceneH = screenHeight / 1920f * 488;
        sceneMatrix.postTranslate(0, sceneH);
        canvas.save();
        canvas.drawBitmap(sceneBitmap, sceneMatrix, scenePaint);
        canvas.restore();

        sunMatrix.reset();
        sunMatrix.setScale(fengjingScale, fengjingScale);
        // Both offsets use the unscaled bitmap's pixel size while the drawn sun is scaled by
        // fengjingScale; x uses the bitmap's height, so a 200 px tall sun on a 1080 px screen is
        // placed at (880, 50).
        float sunY = sunBitmap.getHeight() / 4.f;
        float sunX = screenWidth - sunBitmap.getHeight();
        sunMatrix.postTranslate(sunX, sunY);
        canvas.save();
        canvas.drawBitmap(sunBitmap, sunMatrix, sunPaint);
        canvas.restore();

        // fish01
        float fishY = sceneH + screenHeight / 1920f * 450;

        // No setScale here, so the fish are drawn at their drawables' intrinsic size, independent
        // of fengjingScale.
        fish01matrix.reset();
        float fish01Y = fishY + screenHeight / 1920f * 195;
        fish01matrix.postTranslate(fish01Factor, fish01Y);
        canvas.save();
        // drawableToBitmap allocates a fresh bitmap on each call, so this snapshots the drawable's
        // current appearance every frame.
        canvas.drawBitmap(drawableToBitmap(fish01Drawable), fish01matrix, fishPaint);
        canvas.restore();

        // fish02
        fish02matrix.reset();
        float fish02Y = fishY + screenHeight / 1920f * 180;
        fish02matrix.postTranslate(fish02Factor, fish02Y);
        canvas.save();
        canvas.drawBitmap(drawableToBitmap(fish02Drawable), fish02matrix, fishPaint);
        canvas.restore();

        // fish03
        fish03matrix.reset();
        float fish03Y = fishY + screenHeight / 1920f * 384;
        fish03matrix.postTranslate(fish03Factor, fish03Y);
        canvas.save();
        canvas.drawBitmap(drawableToBitmap(fish03Drawable), fish03matrix, fishPaint);
        canvas.restore();

        // ripple
        rippleMatrix.reset();
        rippleMatrix.setScale(fengjingScale, fengjingScale);
        float rippleY = sceneH + screenHeight / 1920f * 540;
        rippleMatrix.postTranslate(0, rippleY);
        canvas.save();
        canvas.drawBitmap(rippleBitmap, rippleMatrix, ripplePaint);
        canvas.restore();


    }

    /**
     * Renders a drawable at its intrinsic size into a new bitmap: the bounds are set to that size
     * so draw fills the whole bitmap, and the config is RGB_565 only when the drawable reports
     * itself fully opaque, ARGB_8888 otherwise. A drawable with no intrinsic size reports -1, and
     * Bitmap.createBitmap rejects a non-positive width or height with an IllegalArgumentException.
     */
    public Bitmap drawableToBitmap(Drawable drawable)
    {
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public void startAnimation(DynamicWeatherView view, int initTime)
    {
        super.startAnimation(view, initTime);
        // 鱼一动画
        ValueAnimator fish01Animator = ValueAnimator.ofFloat(0, screenWidth);
        fish01Animator.setDuration(60000);
        fish01Animator.setRepeatCount(ValueAnimator.INFINITE);
        fish01Animator.setInterpolator(new LinearInterpolator());
        fish01Animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                fish01Factor = (float) animation.getAnimatedValue();
            }
        });
        track(fish01Animator);

        // 鱼二动画
        ValueAnimator fish02Animator = ValueAnimator.ofFloat(screenWidth, 0);
        fish02Animator.setDuration(40000);
        fish02Animator.setRepeatCount(ValueAnimator.INFINITE);
        fish02Animator.setInterpolator(new LinearInterpolator());
        fish02Animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                fish02Factor = (float) animation.getAnimatedValue();
            }
        });
        track(fish02Animator);

        // 鱼三动画
        ValueAnimator fish03Animator = ValueAnimator.ofFloat(screenWidth, 0);
        fish03Animator.setDuration(30000);
        fish03Animator.setRepeatCount(ValueAnimator.INFINITE);
        fish03Animator.setInterpolator(new LinearInterpolator());
        fish03Animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                fish03Factor = (float) animation.getAnimatedValue();
            }
        });
        track(fish03Animator);
    }

    @Override
    public void endAnimation(DynamicWeatherView view, final Animator.AnimatorListener animatorListener)
    {
        super.endAnimation(view, animatorListener);
        // 鱼一动画停止
        ValueAnimator endFish01Animator = ValueAnimator.ofFloat(fish01Factor, 0);
        endFish01Animator.setInterpolator(new LinearInterpolator());
        endFish01Animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                fish01Factor = (float) animation.getAnimatedValue();
            }
        });

        // 鱼二动画终止
        ValueAnimator endFish02Animator = ValueAnimator.ofFloat(fish02Factor, 0);
        endFish02Animator.setInterpolator(new LinearInterpolator());
        endFish02Animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                fish02Factor = (float) animation.getAnimatedValue();
            }
        });

        // 鱼三动画终止
        ValueAnimator endFish03Animator = ValueAnimator.ofFloat(fish03Factor, 0);
        endFish03Animator.setInterpolator(new LinearInterpolator());
        endFish03Animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                fish03Factor = (float) animation.getAnimatedValue();
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(endFish01Animator).with(endFish02Animator).with(endFish03Animator);
        // The set's duration overrides all three children, so every fish reaches x = 0 together
        // after 500 ms, and the caller's listener, if given, receives the set's callbacks.
        animatorSet.setDuration(500);
        if (animatorListener != null)
        {
            animatorSet.addListener(animatorListener);
        }
        animatorSet.start();
    }
}

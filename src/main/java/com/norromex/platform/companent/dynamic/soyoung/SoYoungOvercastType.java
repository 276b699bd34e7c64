/*
 * Draws an overcast landscape on a solid dynamic background colour. A distant-scene bitmap and a
 * bottom-scene bitmap share one width-fitting scale, and three unscaled sprites (a swan and two
 * swallows) sit at a fixed base position plus animated offsets. Paint order decides what overlaps
 * what: distant scene, then bottom scene, swan, small swallow and big swallow. startAnimation sets
 * up six looping animators that only write offset fields, and each onDrawElements call reads them.
 * endAnimation starts a 500 ms set that eases every offset back to zero and forwards the caller's
 * listener.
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
import android.view.animation.LinearInterpolator;

import com.norromex.chinalunar.R;
import com.norromex.platform.companent.dynamic.BaseWeatherType;
import com.norromex.platform.companent.dynamic.DynamicWeatherView;
import com.norromex.platform.util.ScreenUtil;

/**
 * 描述：燕子，天鹅，远景，底部场景
 * <p>
 * 技巧用到的：多种动画类型支持，并且进行矩阵缩放适应的思路
 */
public class SoYoungOvercastType extends BaseWeatherType {
    private Context context;

    private int screenWidth;
    private int screenHeight;

    private Matrix bottomMatrix;
    private Matrix fengjingMatrix;
    private Matrix swallowBigMatrix;
    private Matrix swallowSmallMatrix;
    private Matrix tianeMatix;
    private Paint fengjingPaint;
    private Paint swallPaint;
    private Paint tianePaint;

    private Bitmap swallowBigBitmap;
    private Bitmap swallowSmallBitmap;
    private Bitmap tianeBitmap;
    private Bitmap fengjingSceneBitMap;
    private Bitmap bottomSceneBitMap;

    /**
     * The starting 0.2 is overwritten in the constructor with the bottom scene's width-fit factor.
     * The distant scene is drawn with that factor too.
     */
    private float fengjingScale = 0.2f;
    /**
     * Swan offsets: the whole horizontal position plus a vertical bob, both written by animator
     * listeners.
     */
    private float tianeLeftRightFactor = 0f;
    private float tianeUpDownFactor = 0f;
    /**
     * Swallow offsets in pixels. The x values are each sprite's whole x position; the y values are
     * added to each sprite's base height.
     */
    private float swallowBig0XFactor = 0f;
    private float swallowBig0YFactor = 0f;
    private float swallowSmall0XFactor = 0f;
    private float swallowSmall0YFactor = 0f;


    public SoYoungOvercastType(Context context) {
        super(context);
        setColor(0xff4ba0b9);

        this.context = context;

        screenWidth = ScreenUtil.screenWidthPx(context);
        screenHeight = ScreenUtil.screenHeightPx(context);

        bottomMatrix = new Matrix();
        fengjingMatrix = new Matrix();
        fengjingPaint = new Paint();

        swallowBigMatrix = new Matrix();
        swallowSmallMatrix = new Matrix();
        swallPaint = new Paint();

        tianeMatix = new Matrix();
        tianePaint = new Paint();


        swallowBigBitmap = decodeResource(tianeBitmap, R.drawable.dynamic_sy_overcast_swallow_big);
        swallowSmallBitmap = decodeResource(swallowSmallBitmap, R.drawable.dynamic_sy_overcast_swallow_small);
        tianeBitmap = decodeResource(tianeBitmap, R.drawable.dynamic_sy_overcast_tiane);
        fengjingSceneBitMap = decodeResource(fengjingSceneBitMap, R.drawable.dynamic_sy_overcast_scene_fengjing);
        bottomSceneBitMap = decodeResource(bottomSceneBitMap, R.drawable.dynamic_sy_overcast_scene_bottom);

        // The factor comes only from the bottom scene's width, e.g. 1080 / 720 = 1.5. The distant
        // scene reuses it, so it spans the screen only when its pixel width matches.
        fengjingScale = screenWidth * 1f / bottomSceneBitMap.getWidth();
    }

    /**
     * Nothing to build here, because each moving part is a single bitmap placed by animated
     * fields.
     */
    @Override
    public void generateElements() {
    }

    @Override
    public void onDrawElements(Canvas canvas) {
        clearCanvas(canvas);
        canvas.drawColor(getDynamicColor());

        //远景
        fengjingMatrix.reset();
        fengjingMatrix.setScale(fengjingScale, fengjingScale);
        // The reference layout is 1920 px tall, and offsets scale with screen height. On a 2340 px
        // screen the distant scene's top lands at 2340 / 1920 * 798 ≈ 972.6.
        float yFragmentOffsetFactor = screenHeight * 1f / 1920 * 798f;
        fengjingMatrix.postTranslate(0, yFragmentOffsetFactor);

        canvas.save();
        canvas.drawBitmap(fengjingSceneBitMap, fengjingMatrix, fengjingPaint);
        canvas.restore();

        //底部
        bottomMatrix.reset();
        bottomMatrix.setScale(fengjingScale, fengjingScale);
        // The bottom strip starts at 1168 reference units (≈ 1423.5 px on a 2340 px screen). It is
        // drawn after the distant scene, so it covers it wherever the two overlap.
        float yBottomOffsetFactor = screenHeight * 1f / 1920 * 1168f;
        bottomMatrix.postTranslate(0, yBottomOffsetFactor);

        canvas.save();
        canvas.drawBitmap(bottomSceneBitMap, bottomMatrix, fengjingPaint);
        canvas.restore();

        //天鹅
        tianeMatix.reset();
        // The swan matrix is only translated, never scaled, so the sprite keeps its own pixel size
        // on every screen. The bob offset is added to its base height of 948 units.
        float yTianeOffsetFactor = screenHeight * 1f / 1920 * 948f + tianeUpDownFactor;
        tianeMatix.postTranslate(tianeLeftRightFactor, yTianeOffsetFactor);

        canvas.save();
        canvas.drawBitmap(tianeBitmap, tianeMatix, tianePaint);
        canvas.restore();

        //小燕子
        swallowSmallMatrix.reset();
        // The small swallow's base height is 148 reference units. Its drift adds up to 220 px.
        float ySwallowSmallOffsetFator = screenHeight * 1f / 1920 * 148f + swallowSmall0YFactor;
        swallowSmallMatrix.postTranslate(swallowSmall0XFactor, ySwallowSmallOffsetFator);

        canvas.save();
        canvas.drawBitmap(swallowSmallBitmap, swallowSmallMatrix, swallPaint);
        canvas.restore();

        //大燕子
        swallowBigMatrix.reset();
        // The big swallow's base is 100 units below the small one's, and it drifts up to 350 px
        // down. It is drawn last, so it covers the small swallow where their paths cross.
        float ySwallowBigOffsetFactor = screenHeight * 1f / 1920 * 248f + swallowBig0YFactor;
        swallowBigMatrix.postTranslate(swallowBig0XFactor, ySwallowBigOffsetFactor);

        canvas.save();
        canvas.drawBitmap(swallowBigBitmap, swallowBigMatrix, swallPaint);
        canvas.restore();
    }

    /**
     * 重写开始天气动画效果，让其与场景比较搭
     */
    @Override
    public void startAnimation(final DynamicWeatherView weatherView, int weatherType) {
        super.startAnimation(weatherView, weatherType);

        // Swan x moves linearly from the right edge to -300 over 30 s and loops, carrying the
        // sprite's left edge 300 px past the left side before it jumps back. Halfway through on a
        // 1080 px screen, x = 1080 - 1380 * 0.5 = 390.
        ValueAnimator tianeLeftRightValueAnimator = ValueAnimator.ofFloat(screenWidth, -300f);
        tianeLeftRightValueAnimator.setDuration(30000);
        tianeLeftRightValueAnimator.setRepeatCount(-1);
        tianeLeftRightValueAnimator.setInterpolator(new LinearInterpolator());
        tianeLeftRightValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                tianeLeftRightFactor = (float) animation.getAnimatedValue();
            }
        });
        // Each looping animator is handed to track; none is started here.
        track(tianeLeftRightValueAnimator);

        // The keyframes 0, 50, 0 over 5 s give a linear rise and fall. The offset is 25 px at 1.25
        // s, 50 px at 2.5 s and back to 0 at 5 s, so the loop restarts without a jump.
        ValueAnimator tianeUpDownValueAnimator = ValueAnimator.ofFloat(0, 50, 0);
        tianeUpDownValueAnimator.setDuration(5000);
        tianeUpDownValueAnimator.setRepeatCount(-1);
        tianeUpDownValueAnimator.setInterpolator(new LinearInterpolator());
        tianeUpDownValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                tianeUpDownFactor = (float) animation.getAnimatedValue();
            }
        });
        track(tianeUpDownValueAnimator);

        // The small swallow crosses left to right in 15 s while its y offset climbs from 0 to 220
        // over the same 15 s. Its path is a straight diagonal that restarts at its top-left point
        // each cycle.
        ValueAnimator swallowSmallXValueAnimator = ValueAnimator.ofFloat(0f, screenWidth);
        swallowSmallXValueAnimator.setDuration(15000);
        swallowSmallXValueAnimator.setRepeatCount(-1);
        swallowSmallXValueAnimator.setInterpolator(new LinearInterpolator());
        swallowSmallXValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                swallowSmall0XFactor = (float) animation.getAnimatedValue();
            }
        });
        track(swallowSmallXValueAnimator);

        ValueAnimator swallowSmallYValueAnimator = ValueAnimator.ofFloat(0f, 220f);
        swallowSmallYValueAnimator.setDuration(15000);
        swallowSmallYValueAnimator.setRepeatCount(-1);
        swallowSmallYValueAnimator.setInterpolator(new LinearInterpolator());
        swallowSmallYValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                swallowSmall0YFactor = (float) animation.getAnimatedValue();
            }
        });
        track(swallowSmallYValueAnimator);

        // The big swallow uses a 10 s cycle, so it crosses faster than the small one. On a 1080 px
        // screen that is 108 px/s against 72 px/s, while it drifts 350 px down.
        ValueAnimator swallowBigXValueAnimator = ValueAnimator.ofFloat(0f, screenWidth);
        swallowBigXValueAnimator.setDuration(10000);
        swallowBigXValueAnimator.setRepeatCount(-1);
        swallowBigXValueAnimator.setInterpolator(new LinearInterpolator());
        swallowBigXValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                swallowBig0XFactor = (float) animation.getAnimatedValue();
            }
        });
        track(swallowBigXValueAnimator);

        ValueAnimator swallowBigYValueAnimator = ValueAnimator.ofFloat(0f, 350f);
        swallowBigYValueAnimator.setDuration(10000);
        swallowBigYValueAnimator.setRepeatCount(-1);
        swallowBigYValueAnimator.setInterpolator(new LinearInterpolator());
        swallowBigYValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                swallowBig0YFactor = (float) animation.getAnimatedValue();
            }
        });
        track(swallowBigYValueAnimator);
    }

    @Override
    public void endAnimation(DynamicWeatherView weatherView, Animator.AnimatorListener l) {
        super.endAnimation(weatherView, l);

        // The exit animators start from the offsets the looping ones last wrote. For the swan, x
        // slides to 0, the left edge, instead of returning to its starting side.
        ValueAnimator tianeLeftRightValueAnimator = ValueAnimator.ofFloat(tianeLeftRightFactor, 0f);
        tianeLeftRightValueAnimator.setInterpolator(new LinearInterpolator());
        tianeLeftRightValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                tianeLeftRightFactor = (float) animation.getAnimatedValue();
            }
        });

        ValueAnimator tianeUpDownValueAnimator = ValueAnimator.ofFloat(tianeUpDownFactor, 0f);
        tianeUpDownValueAnimator.setInterpolator(new LinearInterpolator());
        tianeUpDownValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                tianeUpDownFactor = (float) animation.getAnimatedValue();
            }
        });

        ValueAnimator swallowSmallXValueAnimator = ValueAnimator.ofFloat(swallowSmall0XFactor, 0f);
        swallowSmallXValueAnimator.setInterpolator(new LinearInterpolator());
        swallowSmallXValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                swallowSmall0XFactor = (float) animation.getAnimatedValue();
            }
        });

        ValueAnimator swallowSmallYValueAnimator = ValueAnimator.ofFloat(swallowSmall0YFactor, 0f);
        swallowSmallYValueAnimator.setInterpolator(new LinearInterpolator());
        swallowSmallYValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                swallowSmall0YFactor = (float) animation.getAnimatedValue();
            }
        });

        ValueAnimator swallowBigXValueAnimator = ValueAnimator.ofFloat(swallowBig0XFactor, 0f);
        swallowBigXValueAnimator.setInterpolator(new LinearInterpolator());
        swallowBigXValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                swallowBig0XFactor = (float) animation.getAnimatedValue();
            }
        });

        ValueAnimator swallowBigYValueAnimator = ValueAnimator.ofFloat(swallowBig0YFactor, 0f);
        swallowBigYValueAnimator.setInterpolator(new LinearInterpolator());
        swallowBigYValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                swallowBig0YFactor = (float) animation.getAnimatedValue();
            }
        });

        // All six exit animators run together for a shared 500 ms. The caller's listener, when
        // given, is attached to the set.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(tianeLeftRightValueAnimator).with(tianeUpDownValueAnimator)
                .with(swallowSmallXValueAnimator).with(swallowSmallYValueAnimator)
                .with(swallowBigXValueAnimator).with(swallowBigYValueAnimator);
        animatorSet.setDuration(500);
        if (l != null) {
            animatorSet.addListener(l);
        }
        animatorSet.start();
    }
}

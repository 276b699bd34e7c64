/*
 * Draws an animated windy-day scene on a canvas: a solid background color, a landscape scaled to
 * the screen width, a willow with five swaying branch bitmaps, and a kite tied by a line to a
 * child figure. The constructor decodes the bitmaps and computes one shared scale factor.
 * onDrawElements then reads a set of offset fields each frame to place the moving parts.
 * startAnimation starts looping ValueAnimators that write those offset fields. endAnimation runs a
 * one-second set that brings each offset back to zero and then notifies the caller's listener.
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
import android.view.animation.LinearInterpolator;

import com.norromex.chinalunar.R;
import com.norromex.platform.companent.dynamic.BaseWeatherType;
import com.norromex.platform.companent.dynamic.DynamicWeatherView;
import com.norromex.platform.util.ScreenUtil;

public class SoYoungBigWindType extends BaseWeatherType {

    private Context context;
    private int screenWidth;
    private int screenHeight;

    /**
     * Uniform scale computed in the constructor as screen width divided by the scene bitmap width,
     * so the scene spans the screen exactly; the willow, branches, kite and child reuse it to stay
     * in proportion with the scene. For example, a 1080 px screen and a 540 px wide scene bitmap
     * give 2.0.
     */
    private float fengjingScale = 1.0f;
    /**
     * Pixel offsets added to the kite's X and Y in onDrawElements. The looping animators in
     * startAnimation write them, and endAnimation drives them back to 0, where the kite rests at x
     * = 100.
     */
    private float kite0XFactor = 0;
    private float kite0YFactor = 0;
    /**
     * Horizontal pixel offsets for branches 1 to 5. They oscillate within a few pixels and are
     * added to each branch's X without scaling.
     */
    private float branch01Factor = 0;
    private float branch02Factor = 0;
    private float branch03Factor = 0;
    private float branch04Factor = 0;
    private float branch05Factor = 0;

    // 小孩
    private Bitmap peopleBitmap;
    private Matrix peopleMatrix;
    private Paint peoplePaint;

    // 风筝
    private Bitmap kiteBitmap;
    private Matrix kiteMatrix;
    private Paint kitePaint;
    /**
     * Translucent white with a 2 px stroke, used only for the kite string drawn between the kite
     * and the child.
     */
    private Paint kiteLinePaint;

    // 树枝
    private Bitmap branch01Bitmap; private Matrix branch01Matrix;
    private Bitmap branch02Bitmap; private Matrix branch02Matrix;
    private Bitmap branch03Bitmap; private Matrix branch03Matrix;
    private Bitmap branch04Bitmap; private Matrix branch04Matrix;
    private Bitmap branch05Bitmap; private Matrix branch05Matrix;
    private Bitmap branch06Bitmap; private Matrix branch06Matrix;
    private Paint branchPaint;

    // 柳树
    private Bitmap willowBitmap;
    private Matrix willowMatrix;
    private Paint willowPaint;

    // 日出
    private Bitmap sunBitmap;
    private Matrix sunMatrix;
    private Paint sunPaint;

    // 风景
    private Bitmap sceneBitMap;
    private Matrix sceneMatrix;
    private Paint scenePaint;

    public SoYoungBigWindType(Context context) {
        super(context);
        this.setColor(0xff45b3d0); // 自己定义背景颜色

        this.context = context;
        // Screen size is read once here; every position in onDrawElements is derived from these
        // cached values rather than from the canvas dimensions.
        this.screenWidth = ScreenUtil.screenWidthPx(context);
        this.screenHeight = ScreenUtil.screenHeightPx(context);

        sunMatrix = new Matrix();
        sunPaint = new Paint();

        sceneMatrix = new Matrix();
        scenePaint = new Paint();

        willowMatrix = new Matrix();
        willowPaint = new Paint();

        peopleMatrix = new Matrix();
        peoplePaint = new Paint();


        branch01Matrix = new Matrix();
        branch02Matrix = new Matrix();
        branch03Matrix = new Matrix();
        branch04Matrix = new Matrix();
        branch05Matrix = new Matrix();
        branch06Matrix = new Matrix();
        branchPaint = new Paint();

        kiteMatrix = new Matrix();
        kitePaint = new Paint();

        kiteLinePaint = new Paint();
        kiteLinePaint.setColor(Color.parseColor("#4DFFFFFF"));
        kiteLinePaint.setStrokeWidth(2);


        // decodeResource comes from the base class and receives the field's current value, which
        // is still null at this point in construction.
        peopleBitmap = decodeResource(peopleBitmap, R.drawable.dynamic_sy_bigwind_people);
        kiteBitmap = decodeResource(kiteBitmap, R.drawable.dynamic_sy_bigwind_kite);
        branch01Bitmap = decodeResource(branch01Bitmap, R.drawable.dynamic_sy_bigwind_branch_01);
        branch02Bitmap = decodeResource(branch02Bitmap, R.drawable.dynamic_sy_bigwind_branch_02);
        branch03Bitmap = decodeResource(branch03Bitmap, R.drawable.dynamic_sy_bigwind_branch_03);
        branch04Bitmap = decodeResource(branch04Bitmap, R.drawable.dynamic_sy_bigwind_branch_04);
        branch05Bitmap = decodeResource(branch05Bitmap, R.drawable.dynamic_sy_bigwind_branch_05);
        branch06Bitmap = decodeResource(branch06Bitmap, R.drawable.dynamic_sy_bigwind_branch_06);
        willowBitmap = decodeResource(willowBitmap, R.drawable.dynamic_sy_bigwind_willow);
        sunBitmap = decodeResource(sunBitmap, R.drawable.dynamic_sy_bigwind_sun);
        sceneBitMap = decodeResource(sceneBitMap, R.drawable.dynamic_sy_bigwind_scene);

        // Must run after the scene bitmap is decoded, because it divides by that bitmap's width;
        // the float multiply keeps the ratio fractional instead of truncating it to an integer.
        fengjingScale = this.screenWidth  * 1.0f / sceneBitMap.getWidth();
    }

    @Override
    public void generateElements() {

    }

    /**
     * Elements are drawn in painter's order (background, scene, willow, branches, kite string,
     * kite, child), so each later bitmap covers the earlier ones where they overlap. Vertical
     * positions are written against a 1920 px reference height and rescaled to the real screen
     * height.
     */
    @Override
    public void onDrawElements(Canvas canvas) {
        this.clearCanvas(canvas);
        canvas.drawColor(getDynamicColor());


        sceneMatrix.reset();
        sceneMatrix.setScale(fengjingScale, fengjingScale);
        // Maps reference y = 808 onto the actual screen: a 1920 px tall screen gives 808, and a
        // 2400 px screen gives 2400 / 1920 * 808 = 1010.
        float sceneY = screenHeight / 1920f * 808;
        sceneMatrix.postTranslate(0, sceneY);
        canvas.save();
        canvas.drawBitmap(sceneBitMap, sceneMatrix, scenePaint);
        canvas.restore();


        willowMatrix.reset();
        willowMatrix.setScale(fengjingScale, fengjingScale);
        float willowY = screenHeight / 1920f * 508;
        // Right-aligns the scaled willow. With a 1080 px screen, a 200 px willow bitmap and scale
        // 2.0, the willow starts at 1080 - 400 = 680.
        float willowX = screenWidth - willowBitmap.getWidth() * fengjingScale;
        willowMatrix.postTranslate(willowX, willowY);
        canvas.save();
        canvas.drawBitmap(willowBitmap, willowMatrix, willowPaint);
        canvas.restore();



        // 树枝
        branch01Matrix.reset();
        branch01Matrix.setScale(fengjingScale, fengjingScale);
        float branch01Y = screenHeight / 1920f * 508;
        // Each branch is anchored to the willow's left edge, plus a fixed pixel offset and its
        // animated factor. Both additions are raw pixels that are not multiplied by fengjingScale,
        // so the sway stays the same size on every screen. Example: 680 + 100 + 5 = 785 at the
        // peak of branch 1's swing.
        float branch01X = screenWidth - willowBitmap.getWidth() * fengjingScale + 100 + branch01Factor;
        branch01Matrix.postTranslate(branch01X, branch01Y);
        canvas.save();
        canvas.drawBitmap(branch01Bitmap, branch01Matrix, branchPaint);
        canvas.restore();

        branch02Matrix.reset();
        branch02Matrix.setScale(fengjingScale, fengjingScale);
        float branch02Y = screenHeight / 1920f * 508;
        float branch02X = screenWidth - willowBitmap.getWidth() * fengjingScale + 120 + branch02Factor;
        branch02Matrix.postTranslate(branch02X, branch02Y);
        canvas.save();
        canvas.drawBitmap(branch02Bitmap, branch02Matrix, branchPaint);
        canvas.restore();

        branch03Matrix.reset();
        branch03Matrix.setScale(fengjingScale, fengjingScale);
        float branch03Y = screenHeight / 1920f * 528;
        float branch03X = screenWidth - willowBitmap.getWidth() * fengjingScale + 30 + branch03Factor;
        branch03Matrix.postTranslate(branch03X, branch03Y);
        canvas.save();
        canvas.drawBitmap(branch03Bitmap, branch03Matrix, branchPaint);
        canvas.restore();

        branch04Matrix.reset();
        branch04Matrix.setScale(fengjingScale, fengjingScale);
        float branch04Y = screenHeight / 1920f * 538;
        float branch04X = screenWidth - willowBitmap.getWidth() * fengjingScale + 130 + branch04Factor;
        branch04Matrix.postTranslate(branch04X, branch04Y);
        canvas.save();
        canvas.drawBitmap(branch04Bitmap, branch04Matrix, branchPaint);
        canvas.restore();

        branch05Matrix.reset();
        branch05Matrix.setScale(fengjingScale, fengjingScale);
        float branch05Y = screenHeight / 1920f * 558;
        float branch05X = screenWidth - willowBitmap.getWidth() * fengjingScale + 180 + branch05Factor;
        branch05Matrix.postTranslate(branch05X, branch05Y);
        canvas.save();
        canvas.drawBitmap(branch05Bitmap, branch05Matrix, branchPaint);
        canvas.restore();


        // 风筝 and 风筝线
        float kiteY = screenHeight / 1920f * 208 + kite0YFactor;
        float kiteX = 100 + kite0XFactor;
        float peopleY = screenHeight / 1920f * 908;
        // Subtracts twice the unscaled bitmap width from the screen width; this position does not
        // depend on fengjingScale, even though the child is drawn scaled.
        float peopleX = screenWidth - peopleBitmap.getWidth() * 2;

        // The string starts at the kite's horizontal center using the unscaled bitmap width
        // (integer division), 10 px below the kite's top. It ends at the child's top-left corner.
        // It is drawn before the kite so that the kite covers the string's end.
        float lineStartX = kiteX + kiteBitmap.getWidth() / 2;
        canvas.save();
        canvas.drawLine(lineStartX, kiteY + 10, peopleX, peopleY, kiteLinePaint);
        canvas.restore();

        // 风筝
        kiteMatrix.reset();
        // Scaling is set before the translate, so the offset is applied in screen pixels and is
        // not scaled again.
        kiteMatrix.setScale(fengjingScale, fengjingScale);
        kiteMatrix.postTranslate(kiteX, kiteY);
        canvas.save();
        canvas.drawBitmap(kiteBitmap, kiteMatrix, kitePaint);
        canvas.restore();

        // 小孩
        peopleMatrix.reset();
        // The child is drawn last, so it sits above the kite string's end point.
        peopleMatrix.setScale(fengjingScale, fengjingScale);
        peopleMatrix.postTranslate(peopleX, peopleY);
        canvas.save();
        canvas.drawBitmap(peopleBitmap, peopleMatrix, peoplePaint);
        canvas.restore();
    }

    @Override
    public void startAnimation(DynamicWeatherView dynamicWeatherView, int interval) {
        // The base class is called first. Each animator created below is passed to track() instead
        // of being started here.
        super.startAnimation(dynamicWeatherView, interval);

        // 风筝动画
        ValueAnimator kite0XAnimator = ValueAnimator.ofFloat(300, 100, 300);
        kite0XAnimator.setDuration(10000);
        kite0XAnimator.setRepeatCount(ValueAnimator.INFINITE);
        kite0XAnimator.setInterpolator(new LinearInterpolator());
        kite0XAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                kite0XFactor = (float) animation.getAnimatedValue();
            }
        });
        track(kite0XAnimator);

        ValueAnimator kite0YAnimator = ValueAnimator.ofFloat(100, 300, 100);
        kite0YAnimator.setDuration(15000);
        kite0YAnimator.setRepeatCount(ValueAnimator.INFINITE);
        kite0YAnimator.setInterpolator(new LinearInterpolator());
        kite0YAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                kite0YFactor = (float) animation.getAnimatedValue();
            }
        });
        track(kite0YAnimator);

        // 树枝动画
        ValueAnimator bran01ranim = ValueAnimator.ofFloat(0, 5, 0);
        bran01ranim.setDuration(1000);
        bran01ranim.setRepeatCount(ValueAnimator.INFINITE);
        bran01ranim.setInterpolator(new LinearInterpolator());
        bran01ranim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                branch01Factor = (float) animation.getAnimatedValue();
            }
        });
        track(bran01ranim);


        ValueAnimator bran02ranim = ValueAnimator.ofFloat(0, 8, 0);
        bran02ranim.setDuration(1000);
        bran02ranim.setRepeatCount(ValueAnimator.INFINITE);
        bran02ranim.setInterpolator(new LinearInterpolator());
        bran02ranim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                branch02Factor = (float) animation.getAnimatedValue();
            }
        });
        track(bran02ranim);


        ValueAnimator bran03ranim = ValueAnimator.ofFloat(0, 4, 0);
        bran03ranim.setDuration(1000);
        bran03ranim.setRepeatCount(ValueAnimator.INFINITE);
        bran03ranim.setInterpolator(new LinearInterpolator());
        bran03ranim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                branch03Factor = (float) animation.getAnimatedValue();
            }
        });
        track(bran03ranim);

        ValueAnimator bran04ranim = ValueAnimator.ofFloat(0, 6, 0);
        bran04ranim.setDuration(1000);
        bran04ranim.setRepeatCount(ValueAnimator.INFINITE);
        bran04ranim.setInterpolator(new LinearInterpolator());
        bran04ranim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                branch04Factor = (float) animation.getAnimatedValue();
            }
        });
        track(bran04ranim);

        ValueAnimator bran05ranim = ValueAnimator.ofFloat(0, 3, 0);
        bran05ranim.setDuration(1000);
        bran05ranim.setRepeatCount(ValueAnimator.INFINITE);
        bran05ranim.setInterpolator(new LinearInterpolator());
        bran05ranim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                branch05Factor = (float) animation.getAnimatedValue();
            }
        });
        track(bran05ranim);
    }

    @Override
    public void endAnimation(DynamicWeatherView dynamicWeatherView, Animator.AnimatorListener FinishList) {
        // Each animator below starts from the field's current value and ends at 0, so the scene
        // glides back to its rest layout instead of jumping when the weather ends.
        super.endAnimation(dynamicWeatherView, FinishList);

        // Example: if kite0XFactor is 250 when this runs, the kite's X moves linearly from 350
        // back to 100 over the set's one second.
        ValueAnimator kite0XAnimator = ValueAnimator.ofFloat(kite0XFactor, 0);
        kite0XAnimator.setInterpolator(new LinearInterpolator());
        kite0XAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                kite0XFactor = (float) animation.getAnimatedValue();
            }
        });

        ValueAnimator kite0YAnimator = ValueAnimator.ofFloat(kite0YFactor, 0);
        kite0YAnimator.setInterpolator(new LinearInterpolator());
        kite0YAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                kite0YFactor = (float) animation.getAnimatedValue();
            }
        });


        // 树枝动画
        ValueAnimator bran01ranim = ValueAnimator.ofFloat(branch01Factor, 0);
        bran01ranim.setInterpolator(new LinearInterpolator());
        bran01ranim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                branch01Factor = (float) animation.getAnimatedValue();
            }
        });

        ValueAnimator bran02ranim = ValueAnimator.ofFloat(branch02Factor, 0);
        bran02ranim.setInterpolator(new LinearInterpolator());
        bran02ranim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                branch02Factor = (float) animation.getAnimatedValue();
            }
        });

        ValueAnimator bran03ranim = ValueAnimator.ofFloat(branch03Factor, 0);
        bran03ranim.setInterpolator(new LinearInterpolator());
        bran03ranim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                branch03Factor = (float) animation.getAnimatedValue();
            }
        });

        ValueAnimator bran04ranim = ValueAnimator.ofFloat(branch04Factor, 0);
        bran04ranim.setInterpolator(new LinearInterpolator());
        bran04ranim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                branch04Factor = (float) animation.getAnimatedValue();
            }
        });

        ValueAnimator bran05ranim = ValueAnimator.ofFloat(branch05Factor, 0);
        bran05ranim.setInterpolator(new LinearInterpolator());
        bran05ranim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                branch05Factor = (float) animation.getAnimatedValue();
            }
        });

        // All seven return animators are played together. setDuration on the set overrides each
        // child's default duration, so every offset reaches 0 at the same moment, one second after
        // start.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(kite0XAnimator).with(kite0YAnimator)
                .with(bran01ranim).with(bran02ranim)
                .with(bran03ranim).with(bran04ranim)
                .with(bran05ranim);
        animatorSet.setDuration(1000);
        // A null listener is skipped; when one is given, the caller is told when the whole set
        // finishes rather than when any single offset does.
        if (FinishList != null) {
            animatorSet.addListener(FinishList);
        }
        animatorSet.start();
    }
}

/*
 * Paints an animated cloudy scene: a fill colour, five cloud bitmaps, a landscape bitmap along the
 * lower screen and a windmill bitmap that spins in place. The constructor loads the bitmaps, fixes
 * the windmill hub position from the screen size and derives the landscape scale. generateElements
 * does nothing, because every position is computed in onDrawElements from three factors:
 * cloundyFactor and cloundy02Factor move the clouds and windmillFactor is the windmill's angle in
 * degrees. startAnimation drives those factors with repeating animators, and endAnimation eases
 * all three to zero over 500 ms before the given listener hears the end.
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

public class SoYoungCloudyDayType extends BaseWeatherType {

    private Matrix cloundy01matrix, cloundy02matrix, cloundy03matrix, cloundy04matrix, cloundy05matrix, fengjingMatrix, windmillMatrix;
    private Paint cloundyPaint, fengjingPaint;
    private Bitmap cloundy01BitMap, cloundy02BitMap, cloundy03BitMap, cloundy04BitMap, cloundy05BitMap,
            fengjingBitMap, windmillBitMap;

    private Context context;
    private int screenWidth;
    private int screenHeight;
    /**
     * Replaced in the constructor by screen width over landscape width; it scales both the
     * landscape and the windmill, so the two stay in proportion.
     */
    private float fengjingScale = 0.2f;
    /**
     * Windmill hub position, scaled from screen size: 837 by 887 px on a 1080 by 1920 screen, 558
     * by about 591 px on 720 by 1280.
     */
    private float windmillDx, windmillDy;
    /**
     * The starting value of 200 holds only until the animators from startAnimation write these.
     */
    private float cloundyFactor = 200, cloundy02Factor = 200, windmillFactor = 200;                 ///+++云位移因子, 风车旋转因子

    public SoYoungCloudyDayType(Context context) {
        super(context);
        setColor(0xFF21AACC);     //#21AACC
        this.context = context;
        screenWidth = ScreenUtil.screenWidthPx(context);
        screenHeight = ScreenUtil.screenHeightPx(context);
        windmillDx = (screenWidth / 1080f) * 837;
        windmillDy = (screenHeight / 1920f) * 887;
        cloundyPaint = new Paint();
        fengjingPaint = new Paint();
        cloundy01matrix = new Matrix();
        cloundy02matrix = new Matrix();
        cloundy03matrix = new Matrix();
        cloundy04matrix = new Matrix();
        cloundy05matrix = new Matrix();
        fengjingMatrix = new Matrix();
        windmillMatrix = new Matrix();
        cloundy01BitMap = decodeResource(cloundy01BitMap, R.drawable.dynamic_sy_cloudy_01); //大
        cloundy02BitMap = decodeResource(cloundy02BitMap, R.drawable.dynamic_sy_cloudy_02);    //中
        cloundy03BitMap = decodeResource(cloundy03BitMap, R.drawable.dynamic_sy_cloudy_03);    //小
        cloundy04BitMap = decodeResource(cloundy04BitMap, R.drawable.dynamic_sy_cloudy_04);    //大-2
        cloundy05BitMap = decodeResource(cloundy05BitMap, R.drawable.dynamic_sy_cloudy_05);    //小-2
        fengjingBitMap = decodeResource(fengjingBitMap, R.drawable.dynamic_sy_cloudy_bottom_fengjing);
        windmillBitMap = decodeResource(windmillBitMap, R.drawable.dynamic_sy_cloudy_bottom_windmill);//风车
        fengjingScale = (screenWidth * 1f) / fengjingBitMap.getWidth();    //风景图片按比例缩放
    }

    @Override
    public void generateElements() {
    }

    @Override
    public void onDrawElements(Canvas canvas) {
        clearCanvas(canvas);
        canvas.drawColor(getDynamicColor());
        /*cloundy*/
        cloundy01matrix.reset();
        // Clouds 1, 4 and 5 share cloundyFactor with fixed extra offsets of 0, 70 and 180 px, so
        // they drift together; clouds 2 and 3 sit at 0.7 and 0.25 of the screen width and sway by
        // cloundy02Factor. Heights are fractions of the view height, from 0.1 down to 0.28, and
        // each cloud has its own fixed scale.
        cloundy01matrix.setScale(0.35f, 0.35f);
        cloundy01matrix.postTranslate(cloundyFactor, getHeight() * 0.1f);
        canvas.save();
        canvas.drawBitmap(cloundy01BitMap, cloundy01matrix, cloundyPaint);
        canvas.restore();
        cloundy02matrix.reset();
        cloundy02matrix.setScale(0.4f, 0.4f);
        cloundy02matrix.postTranslate(cloundy02Factor + 0.7f * screenWidth, getHeight() * 0.15f);
        canvas.save();
        canvas.drawBitmap(cloundy02BitMap, cloundy02matrix, cloundyPaint);
        canvas.restore();
        cloundy03matrix.reset();
        cloundy03matrix.setScale(0.32f, 0.32f);
        cloundy03matrix.postTranslate(cloundy02Factor + 0.25f * screenWidth, getHeight() * 0.2f);
        canvas.save();
        canvas.drawBitmap(cloundy03BitMap, cloundy03matrix, cloundyPaint);
        canvas.restore();
        cloundy04matrix.reset();
        cloundy04matrix.setScale(0.35f, 0.35f);
        cloundy04matrix.postTranslate(cloundyFactor + 70, getHeight() * 0.25f);
        canvas.save();
        canvas.drawBitmap(cloundy04BitMap, cloundy04matrix, cloundyPaint);
        canvas.restore();
        cloundy05matrix.reset();
        cloundy05matrix.setScale(0.45f, 0.45f);
        cloundy05matrix.postTranslate(cloundyFactor + 180, getHeight() * 0.28f);
        canvas.save();
        canvas.drawBitmap(cloundy05BitMap, cloundy05matrix, cloundyPaint);
        canvas.restore();

        /*fengjing*/
        fengjingMatrix.reset();
        fengjingMatrix.setScale(fengjingScale, fengjingScale);
        // The landscape's top is 798 px down on a 1920 px tall screen and scales with height, e.g.
        // 532 px on a 1280 px screen.
        float fengjingHeightFactor = (screenHeight / 1920f) * 798;
        fengjingMatrix.postTranslate(0, fengjingHeightFactor);
        canvas.save();
        canvas.drawBitmap(fengjingBitMap, fengjingMatrix, fengjingPaint);
        canvas.restore();

        /*windmill,风车*/
        windmillMatrix.reset();

        //通过translate方法设置图片的移动位置(风车的中心点位置)
        windmillMatrix.setTranslate(windmillBitMap.getWidth() / 2, windmillBitMap.getHeight() / 2);
        windmillMatrix.setScale(fengjingScale, fengjingScale);
        //通过preRotate方法在当前给定点执行matrix的rotate变换
        windmillMatrix.preRotate(windmillFactor);
        //通过preTranslate方法和setTranslate方法设置图片的旋转轴心
        windmillMatrix.preTranslate(-windmillBitMap.getWidth() / 2, -windmillBitMap.getHeight() / 2);
        // With the steps above, each point is first shifted so the bitmap centre is the origin,
        // then rotated by windmillFactor degrees, scaled, and finally moved here, so the centre
        // lands on (windmillDx, windmillDy) and the sails turn about it; on 1080 by 1920 the hub
        // sits at (837, 887).
        windmillMatrix.postTranslate(windmillDx, windmillDy);
        canvas.save();
        canvas.drawBitmap(windmillBitMap, windmillMatrix, fengjingPaint);
        canvas.restore();
    }

    @Override
    public void startAnimation(DynamicWeatherView dynView, int level) {
        super.startAnimation(dynView, level);
        // The shared cloud offset runs from -200 px to the screen width in 15 s, then restarts at
        // -200, bringing those clouds back to the left side.
        ValueAnimator xAnimator = ValueAnimator.ofFloat(-200, screenWidth);
        xAnimator.setDuration(15 * 1000l);
        xAnimator.setRepeatCount(ValueAnimator.INFINITE); // 设置动画持续次数
        xAnimator.setInterpolator(new LinearInterpolator());
        xAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                cloundyFactor = (float) animation.getAnimatedValue(); // 获取动画运算过程的值
            }
        });
        track(xAnimator);

        // The second offset swings 0 to 150 and back over 10 s, so clouds 2 and 3 move right and
        // return without a jump.
        xAnimator = ValueAnimator.ofFloat(0, 150, 0);
        xAnimator.setDuration(10 * 1000l);
        xAnimator.setRepeatCount(ValueAnimator.INFINITE); // 设置动画持续次数
        xAnimator.setInterpolator(new LinearInterpolator());
        xAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                cloundy02Factor = (float) animation.getAnimatedValue(); // 获取动画运算过程的值
            }
        });
        track(xAnimator);

        // One full turn of the windmill every 5 s; angles 360 and 0 look the same, so the restart
        // shows no jump.
        xAnimator = ValueAnimator.ofFloat(0, 360);
        xAnimator.setDuration(5 * 1000l);
        xAnimator.setRepeatCount(ValueAnimator.INFINITE); // 设置动画持续次数
        xAnimator.setInterpolator(new LinearInterpolator());
        xAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                windmillFactor = (float) animation.getAnimatedValue(); // 获取动画运算过程的值
            }
        });
        track(xAnimator);

    }

    @Override
    public void endAnimation(DynamicWeatherView dynView, Animator.AnimatorListener listener) {
        super.endAnimation(dynView, listener);
        // Each factor animates from its current value to 0, all together in 500 ms as the set's
        // duration replaces their own, so the clouds slide back to their base places and the
        // windmill turns backward to angle 0; the listener, when given, is attached to the whole
        // set.
        ValueAnimator xAnimator = ValueAnimator.ofFloat(cloundyFactor, 0);
        xAnimator.setInterpolator(new LinearInterpolator());
        xAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                cloundyFactor = (float) animation.getAnimatedValue(); // 获取动画运算过程的值
            }
        });
        ValueAnimator xBClouAnimator = ValueAnimator.ofFloat(cloundy02Factor, 0);
        xBClouAnimator.setInterpolator(new LinearInterpolator());
        xBClouAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                cloundy02Factor = (float) animation.getAnimatedValue(); // 获取动画运算过程的值
            }
        });

        ValueAnimator xWindmillAnimator = ValueAnimator.ofFloat(windmillFactor, 0);
        xWindmillAnimator.setInterpolator(new LinearInterpolator());
        xWindmillAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                windmillFactor = (float) animation.getAnimatedValue(); // 获取动画运算过程的值
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(xAnimator).with(xBClouAnimator).with(xWindmillAnimator);
        animatorSet.setDuration(500);

        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.start();
    }


}

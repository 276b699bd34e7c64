/*
 * Paints a rainy river scene on an Android canvas, layering slanted white rain streaks, a scene
 * bitmap, four boats and three clouds in that order. generateElements fills the raindrop list at
 * random positions. Each onDrawElements call draws every drop, moves it one step along the wind
 * slant, and respawns it once it leaves the view. startAnimation runs two endless linear animators
 * that feed the cloud and boat offsets read while drawing. endAnimation glides both offsets to 0
 * over 500 ms, then notifies the caller's listener. Heights are proportional to a 1920-pixel
 * reference and boat offsets to a 1080-pixel reference width.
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

import com.alibaba.fastjson.JSON;
import com.norromex.chinalunar.R;
import com.norromex.platform.companent.dynamic.BaseWeatherType;
import com.norromex.platform.companent.dynamic.DynamicWeatherView;
import com.norromex.platform.util.ScreenUtil;

import java.util.ArrayList;

public class SoYoungSmallRainType extends BaseWeatherType {

    private Context context;
    private Paint scenePaint;
    private Matrix sceneMatrix;
    /**
     * Width-fit factor applied only to the scene bitmap; the boats keep their own size and the
     * clouds use a fixed 0.75.
     */
    private float fengjingScale = 1f;
    private int screenWidth;
    private int screenHeight;

    private Paint cloudPaint;
    private Matrix cloud01Matrix;
    private Matrix cloud02Matrix;
    private Matrix cloud03Matrix;

    private Bitmap sceneBitmMap;
    private Bitmap cloud01Bitmap;
    private Bitmap cloud02Bitmap;
    private Bitmap cloud03Bitmap;

    //=================小雨下雨部分=============
    //可调节的雨量，越大雨下的越多
    private int rainLevel = 15;
    //可调节的风速。雨丝的倾斜度
    private int windLevel = 15;
    /**
     * Scratch reference that the loops in onDrawElements point at the drop being drawn or moved.
     */
    private Rain currRain;
    private ArrayList<Rain> rainArrayList;
    private Paint rainPaint;

    //==========船==========
    private Paint shipPaint;
    private Bitmap ship01Bitmap;
    private Bitmap ship02Bitmap;
    private Bitmap ship03Bitmap;
    private Bitmap ship04Bitmap;

    private Matrix ship01Matrix;
    private Matrix ship02Matrix;
    private Matrix ship03Matrix;
    private Matrix ship04Matrix;


    public SoYoungSmallRainType(Context context) {
        super(context);
        setColor(0xff016688);
        this.context = context;
        screenWidth = ScreenUtil.screenWidthPx(context);
        screenHeight = ScreenUtil.screenHeightPx(context);

        //云彩
        cloud01Matrix = new Matrix();
        cloud02Matrix = new Matrix();
        cloud03Matrix = new Matrix();
        cloudPaint = new Paint();
        //船
        ship01Matrix = new Matrix();
        ship02Matrix = new Matrix();
        ship03Matrix = new Matrix();
        ship04Matrix = new Matrix();
        shipPaint = new Paint();
        //雨点部分
        rainPaint = new Paint();
        rainPaint.setAntiAlias(true);
        rainPaint.setColor(Color.WHITE);
        rainPaint.setStrokeWidth(5);
        rainPaint.setStyle(Paint.Style.STROKE);
        rainArrayList = new ArrayList<>();
        //场景
        sceneMatrix = new Matrix();
        scenePaint = new Paint();


        cloud01Bitmap = decodeResource(cloud01Bitmap, R.drawable.dynamic_sy_smallrain_cloud_01);
        cloud02Bitmap = decodeResource(cloud02Bitmap, R.drawable.dynamic_sy_smallrain_cloud_02);
        cloud03Bitmap = decodeResource(cloud03Bitmap, R.drawable.dynamic_sy_smallrain_cloud_03);
        ship01Bitmap = decodeResource(ship01Bitmap, R.drawable.dynamic_sy_smallrain_ship_01);
        ship02Bitmap = decodeResource(ship02Bitmap, R.drawable.dynamic_sy_smallrain_ship_02);
        ship03Bitmap = decodeResource(ship03Bitmap, R.drawable.dynamic_sy_smallrain_ship_03);
        ship04Bitmap = decodeResource(ship04Bitmap, R.drawable.dynamic_sy_smallrain_ship_04);


        sceneBitmMap = decodeResource(sceneBitmMap, R.drawable.dynamic_sy_smallrain_scene);
        // Maps the scene bitmap's width onto the screen width, so a 720-pixel scene on a
        // 1080-pixel screen gives 1.5. The scene must be decoded before this line reads its width.
        fengjingScale = screenWidth * 1.0f / sceneBitmMap.getWidth();
    }

    @Override
    public void generateElements() {
        rainArrayList.clear();
        int width = getWidth();
        int height = getHeight();
        // The floors keep each random range's lower bound below its upper bound: at 16 by 10, the
        // x bounds are 4 and 13 and the y bounds are 5 and 8.
        if (width < 16) {
            width = 16;
        }
        if (height < 10) {
            height = 10;
        }
        for (int i = 0; i < rainLevel; i++) {
            // Drops start between a quarter of the width and one fifth short of the right edge,
            // and between half the height and one fifth short of the bottom. Length bounds are 10
            // to 20 dp, speed 1 to 3 and alpha 20 to 100.
            Rain rain = new Rain(
                    getRandom(width / 4, width - width / 5),
                    getRandom(height / 2, height - height / 5),
                    getRandom(dp2px(10), dp2px(20)),
                    getRandom(1, 3),
                    getRandom(20, 100)
            );
            rainArrayList.add(rain);
            System.out.println("-----雨点----");
            System.out.println(JSON.toJSONString(rainArrayList));
        }
    }

    private float cloundyFactor = 0F;

    private float shipFactor = 0F;

    @Override
    public void onDrawElements(Canvas canvas) {

        clearCanvas(canvas);
        canvas.drawColor(getDynamicColor());
        // Each drop is a line of its own length, slanted windLevel degrees from vertical. All
        // drops share rainPaint, so the alpha is set again before every line.
        for (int i = 0; i < rainArrayList.size(); i++) {
            currRain = rainArrayList.get(i);
            rainPaint.setAlpha(currRain.alpha);
            canvas.drawLine(
                    currRain.x,
                    currRain.y,
                    (float) (currRain.x + currRain.length * Math.sin((windLevel * Math.PI) / 180)),
                    (float) (currRain.y + currRain.length * Math.cos((windLevel * Math.PI) / 180)),
                    rainPaint);
        }
        // Drops move after drawing, so the next frame shows the new position, and each step covers
        // length plus speed along the slant. For example, length 30 and speed 2 at 15 degrees add
        // 8.28 to x and 30.9 to y, which the int compound assignment truncates to 8 and 30.
        for (int i = 0; i < rainArrayList.size(); i++) {
            currRain = rainArrayList.get(i);
            currRain.x += (currRain.length + currRain.speed) * Math.sin((windLevel * Math.PI) / 180);
            currRain.y += (currRain.length + currRain.speed) * Math.cos((windLevel * Math.PI) / 180);
            // A drop past the right or bottom edge respawns in a wider band than generateElements
            // uses: x from an eighth of the width and y from a tenth of the height, each up to one
            // fifth short of the far edge. Its length, speed and alpha are kept.
            if (currRain.x > getWidth() || currRain.y > getHeight()) {
                currRain.x = getRandom(getWidth() / 8, getWidth() - getWidth() / 5);
                currRain.y = getRandom(getHeight() / 10, getHeight() - getHeight() / 5);
            }
        }

        sceneMatrix.reset();
        sceneMatrix.setScale(fengjingScale, fengjingScale);
        // The scene is drawn after the rain so it covers the streaks where they overlap; on a
        // 1920-pixel screen its top edge is at 798.
        float sceneY = (screenHeight / 1920f) * 798;
        sceneMatrix.postTranslate(0, sceneY);
        canvas.save();
        canvas.drawBitmap(sceneBitmMap, sceneMatrix, scenePaint);
        canvas.restore();



        //绘制船01
        ship01Matrix.reset();
        float ship01Y = (screenHeight / 1920f) * 172;
        float ship01X = (screenWidth / 1080f) * 202;
        // The boats share shipFactor but scale it by 0.8, 1, 1.2 and 1.5, so they drift at
        // different speeds, and each subtracts its own reference offset. On a 1080 by 1920 screen
        // with shipFactor 1380, boat 1 sits at x 1104 − 202 = 902 and y 798 + 172 = 970.
        ship01Matrix.postTranslate(shipFactor * 0.8f - ship01X, ship01Y + sceneY);
        canvas.save();
        canvas.drawBitmap(ship01Bitmap, ship01Matrix, shipPaint);
        canvas.restore();

        //绘制船02
        ship02Matrix.reset();
        float ship02Y = (screenHeight / 1920f) * 294;
        float ship02X = (screenWidth / 1080f) * 88;
        ship02Matrix.postTranslate(shipFactor - ship02X, ship02Y + sceneY);
        canvas.save();
        canvas.drawBitmap(ship02Bitmap, ship02Matrix, shipPaint);
        canvas.restore();

        //绘制船03
        ship03Matrix.reset();
        float ship03Y = (screenHeight / 1920f) * 210;
        float ship03X = (screenWidth / 1080f) * 590;
        ship03Matrix.postTranslate(shipFactor * 1.2f - ship03X, ship03Y + sceneY);
        canvas.save();
        canvas.drawBitmap(ship03Bitmap, ship03Matrix, shipPaint);
        canvas.restore();

        //绘制船04
        ship04Matrix.reset();
        float ship04Y = (screenHeight / 1920f) * 158;
        float ship04X = (screenWidth / 1080f) * 130;
        ship04Matrix.postTranslate(shipFactor * 1.5f - ship04X, ship04Y + sceneY);
        canvas.save();
        canvas.drawBitmap(ship04Bitmap, ship04Matrix, shipPaint);
        canvas.restore();


        //绘制云01
        cloud01Matrix.reset();
        // Clouds are shrunk to three quarters of their bitmap size and share cloundyFactor, scaled
        // by 1, 0.8 and 1.2, so they drift apart at rows 171, 326 and 514 on the reference screen.
        cloud01Matrix.setScale(0.75f, 0.75f);
        float cloud01X = 0;
        float cloud01Y = (screenHeight / 1920f) * 171 + cloud01X;
        cloud01Matrix.postTranslate(cloundyFactor, cloud01Y);
        canvas.save();
        canvas.drawBitmap(cloud01Bitmap, cloud01Matrix, cloudPaint);
        canvas.restore();

        //绘制云02
        cloud02Matrix.reset();
        cloud02Matrix.setScale(0.75f, 0.75f);
        float cloud02X = 0;
        float cloud02Y = (screenHeight / 1920f) * 326 + cloud02X;
        cloud02Matrix.postTranslate(cloundyFactor * 0.8f, cloud02Y);
        canvas.save();
        canvas.drawBitmap(cloud02Bitmap, cloud02Matrix, cloudPaint);
        canvas.restore();

        //绘制云03
        cloud03Matrix.reset();
        cloud03Matrix.setScale(0.75f, 0.75f);
        float cloud03X = 0;
        float cloud03Y = (screenHeight / 1920f) * 514 + cloud03X;
        cloud03Matrix.postTranslate(cloundyFactor * 1.2f, cloud03Y);
        canvas.save();
        canvas.drawBitmap(cloud03Bitmap, cloud03Matrix, cloudPaint);
        canvas.restore();
    }

    @Override
    public void startAnimation(DynamicWeatherView weatherView, int delay) {
        super.startAnimation(weatherView, delay);
        // The cloud offset runs from -200 to the screen width and back to -200 in each 30 s cycle,
        // so the clouds drift right and then return left instead of jumping back.
        ValueAnimator cloundyAnimator = ValueAnimator.ofFloat(-200f, screenWidth, -200f);
        cloundyAnimator.setDuration(30000);
        cloundyAnimator.setRepeatCount(ValueAnimator.INFINITE);
        cloundyAnimator.setInterpolator(new LinearInterpolator());
        cloundyAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                cloundyFactor = (float) animation.getAnimatedValue();
            }
        });
        track(cloundyAnimator);

        // The boat offset runs from 300 past the right edge down to -400 in 30 s, then restarts at
        // the right. On a 1080-pixel screen that is 1380 down to -400, about 59 pixels per second.
        ValueAnimator shipFactorAnimator = ValueAnimator.ofFloat(screenWidth + 300, -400);
        shipFactorAnimator.setDuration(30000);
        shipFactorAnimator.setRepeatCount(ValueAnimator.INFINITE);
        shipFactorAnimator.setInterpolator(new LinearInterpolator());
        shipFactorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shipFactor = (float) animation.getAnimatedValue();
            }
        });
        track(shipFactorAnimator);
    }

    @Override
    public void endAnimation(DynamicWeatherView weatherView, Animator.AnimatorListener listener) {
        super.endAnimation(weatherView, listener);
        // The closing animators start from the current offsets, so clouds and boats glide to 0
        // rather than jumping there. They are not passed to track.
        ValueAnimator cloundyAnimator = ValueAnimator.ofFloat(cloundyFactor, 0);
        cloundyAnimator.setInterpolator(new LinearInterpolator());
        cloundyAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                cloundyFactor = (float) animation.getAnimatedValue();
            }
        });

        ValueAnimator shipFactorAnimator = ValueAnimator.ofFloat(shipFactor, 0);
        shipFactorAnimator.setInterpolator(new LinearInterpolator());
        shipFactorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shipFactor = (float) animation.getAnimatedValue();
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(cloundyAnimator).with(shipFactorAnimator);
        // The set's 500 ms duration is applied to both children. When the listener is non-null, it
        // hears when the glide ends.
        animatorSet.setDuration(500);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.start();
    }

    /**
     * One raindrop in view pixels, with x and y marking its top end. All five values are ints, so
     * fractional movement is dropped on each step.
     */
    private class Rain {
        int x;// x坐标
        int y;// y坐标
        int length;// 雨的长度
        int speed;// 掉落的速度
        int alpha;

        public Rain(int x, int y, int length, int speed, int alpha) {
            super();
            this.x = x;
            this.y = y;
            this.length = length;
            this.speed = speed;
            this.alpha = alpha;
        }
    }
}

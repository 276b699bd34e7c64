/*
 * Draws an animated sleet scene on a canvas: a diagonal gradient background, a bottom strip bitmap
 * scaled to screen width, three car bitmaps that drift back and forth, falling snowflake glyphs
 * and wind-slanted rain streaks. generateElements seeds the snow and rain lists from the current
 * view size. onDrawElements renders every element and then advances the flakes and drops, so each
 * frame both draws and steps the motion. startAnimation builds six looping animators that write
 * the car offset fields read during drawing, and endAnimation glides those offsets back to zero
 * over 500 ms before notifying an optional listener.
 */
package com.norromex.platform.companent.dynamic.soyoung;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.animation.LinearInterpolator;

import com.norromex.chinalunar.R;
import com.norromex.platform.companent.dynamic.BaseWeatherType;
import com.norromex.platform.companent.dynamic.DynamicWeatherView;
import com.norromex.platform.util.ScreenUtil;

import java.util.ArrayList;

public class SoYoungSleetType extends
    BaseWeatherType {

  private static final int bgTopColor = 0xff016688; //背景渐变顶部
  private static final int bgBottomColor = 0xff48B6D2;  //背景渐变底部

  private final Context context;
  private Paint snowPaint;
  private Snow currSnow;
  private ArrayList<Snow> snowArrayList;
  private Paint rainPaint;
  private Rain currRain;
  private ArrayList<Rain> rainArrayList;
  private int screenWidth;
  private int screenHeight;
  private Shader shaderRear;
  private Paint screenPaint;

  private Paint fengjingPaint;

  private Paint carPaint;
  private Matrix car01matrix;
  private Matrix car02matrix;
  private Matrix car03matrix;
  private Matrix lineBottomMatrix;
  private Bitmap car01BitMap;
  private Bitmap car02BitMap;
  private Bitmap car03BitMap;
  private Bitmap lineBottomBitMap;
  /**
   * Placeholder only; the constructor replaces it with the ratio that stretches the strip bitmap
   * to the screen width.
   */
  private float fengjingScale = 0.2f;

  /**
   * Horizontal car positions in pixels; they stay at 100 until the animators from startAnimation
   * first write them, and endAnimation drives them back to 0.
   */
  private float car01Factor = 100f;
  private float car02Factor = 100f;
  private float car03Factor = 100f;
  /**
   * Vertical offsets added to each car's scaled base height, so a car sinks and rises as these
   * change.
   */
  private float car01YFactor = 0f;
  private float car02YFactor = 0f;
  private float car03YFactor = 0f;

  /**
   * Serves as both the flake count and, divided by 12, the upper bound for flake speed: 50 / 12
   * gives 4 with integer division.
   */
  private int snowLevel = 50;
  private int rainLevel = 30;
  /**
   * Angle in degrees measured from straight down; 30 gives sin 0.5 and cos about 0.866, so drops
   * slant toward the right.
   */
  private int windLevel = 30;

  public SoYoungSleetType(Context context) {
    super(context);
    setColor(0xff37A4C2);
    this.context = context;
    snowPaint = new Paint();
    snowPaint.setAntiAlias(true);
    snowPaint.setColor(Color.WHITE);
    snowPaint.setStrokeWidth(5);
    snowArrayList = new ArrayList<Snow>();

    rainPaint = new Paint();
    rainPaint.setAntiAlias(true);
    rainPaint.setColor(Color.WHITE);
    rainPaint.setStrokeWidth(5);
    rainPaint.setStyle(Paint.Style.STROKE);
    rainArrayList = new ArrayList<Rain>();

    screenWidth = ScreenUtil.screenWidthPx(context);
    screenHeight = ScreenUtil.screenHeightPx(context);
    screenPaint = new Paint();

    fengjingPaint = new Paint();

    carPaint = new Paint();
    car01matrix = new Matrix();
    car02matrix = new Matrix();
    car03matrix = new Matrix();
    lineBottomMatrix = new Matrix();

    car01BitMap = decodeResource(car01BitMap, R.drawable.dynamic_sy_sleet_car_01);
    car02BitMap = decodeResource(car02BitMap, R.drawable.dynamic_sy_sleet_car_02);
    car03BitMap = decodeResource(car03BitMap, R.drawable.dynamic_sy_sleet_car_03);
    lineBottomBitMap = decodeResource(lineBottomBitMap, R.drawable.dynamic_sy_sleet_line);

    // Example: a 540 px wide strip on a 1080 px screen gives a scale of 2.0. The same factor is
    // used for both axes, so the strip keeps its aspect ratio.
    fengjingScale = screenWidth * 1f / lineBottomBitMap.getWidth();

  }

  @Override
  public void generateElements() {
    // Clearing first means that a second call replaces the flakes instead of adding another 50.
    snowArrayList.clear();
    for (int i = 0; i < snowLevel; i++) {
      // Flakes start anywhere in the view, with a size from 1 to 6 dp in pixels and a per-frame
      // fall speed from 1 up to snowLevel / 12.
      Snow snow = new Snow(getRandom(0, getWidth()),
          getRandom(0, getHeight()),
          getRandom(dp2px(1), dp2px(6)),
          getRandom(1, snowLevel / 12));
      snowArrayList.add(snow);
    }

    rainArrayList.clear();
    for (int i = 0; i < rainLevel; i++) {
      // Drops start inside a band: on a 1080 x 1920 view, x runs from 270 to 864 and y from 960 to
      // 1536. Alpha is 20 to 100, so rain stays faint.
      Rain rain = new Rain(
          getRandom(getWidth() / 4, getWidth() - getWidth() / 5),
          getRandom(getHeight() / 2, getHeight() - getHeight() / 5),
          getRandom(dp2px(10), dp2px(20))
          , getRandom(1, 3),
          getRandom(20, 100));
      rainArrayList.add(rain);
    }
  }

  @Override
  public void onDrawElements(Canvas canvas) {
    clearCanvas(canvas);

    // The snow loop leaves the alpha of the last flake on this paint, so it is reset before the
    // frame starts.
    snowPaint.setAlpha(255);
    // Rebuilt every frame from the current view size, so a resize is picked up on the next draw.
    shaderRear = new LinearGradient(0, 0, getWidth(), getHeight(), bgTopColor, bgBottomColor,
        Shader.TileMode.CLAMP);
    screenPaint.setShader(shaderRear);
    canvas.drawRect(0, 0, getWidth(), getHeight(), screenPaint);

    lineBottomMatrix.reset();
    lineBottomMatrix.setScale(fengjingScale, fengjingScale);
    // 798 is a position on a 1920 px reference height, scaled to the real screen height: it stays
    // 798 on a 1920 px screen and becomes 997.5 on a 2400 px one. This uses screenHeight from
    // ScreenUtil, not the view height.
    lineBottomMatrix.postTranslate(0, 798 * (screenHeight / 1920.0f));
    canvas.save();
    canvas.drawBitmap(lineBottomBitMap, lineBottomMatrix, fengjingPaint);
    canvas.restore();

    car01matrix.reset();
    // Cars are drawn unscaled. X comes directly from the animated factor, and Y is the scaled base
    // height plus the animated drift.
    car01matrix.postTranslate(car01Factor, 804 * (screenHeight / 1920.0f) + car01YFactor);
    canvas.save();
    canvas.drawBitmap(car01BitMap, car01matrix, carPaint);
    canvas.restore();

    car02matrix.reset();
    car02matrix.postTranslate(car02Factor, 846 * (screenHeight / 1920.0f) + car02YFactor);
    canvas.save();
    canvas.drawBitmap(car02BitMap, car02matrix, carPaint);
    canvas.restore();

    car03matrix.reset();
    car03matrix.postTranslate(car03Factor, 925 * (screenHeight / 1920.0f) + car03YFactor);
    canvas.save();
    canvas.drawBitmap(car03BitMap, car03matrix, carPaint);
    canvas.restore();

    //绘制雪花
    for (int i = 0; i < snowArrayList.size(); i++) {
      currSnow = snowArrayList.get(i);
      // Opacity grows with depth: 0 at the top, about 127 at mid-height and 255 at the bottom
      // edge.
      snowPaint.setAlpha((int) ((currSnow.y / (float) getHeight()) * 255));
      // The glyph is drawn at twice the flake size in pixels, so a 6 px flake renders as 12 px
      // text.
      snowPaint.setTextSize(currSnow.size * 2);
      canvas.drawText(" \u2744\uFE0F", currSnow.x, currSnow.y, snowPaint);
    }

    // Movement runs as a separate pass after drawing, so this frame shows positions from before
    // the step.
    for (int i = 0; i < snowArrayList.size(); i++) {
      currSnow = snowArrayList.get(i);
      currSnow.y += currSnow.speed;
      // A flake is recycled only after it has passed the bottom by its full glyph height. It then
      // restarts just above the top at a new random x.
      if (currSnow.y > getHeight() + currSnow.size * 2) {
        currSnow.y = 0 - currSnow.size * 2;
        currSnow.x = getRandom(0, getWidth());
      }
    }

    //绘制雨
    for (int i = 0; i < rainArrayList.size(); i++) {
      currRain = rainArrayList.get(i);
      rainPaint.setAlpha((int) currRain.alpha);
      // The streak runs length pixels along the wind angle; for length 20 at 30 degrees, it ends
      // 10 px right and about 17.3 px below the start.
      canvas.drawLine(currRain.x, currRain.y,
          (float) (currRain.x + currRain.length * Math.sin(windLevel * Math.PI / 180)),
          (float) (currRain.y + currRain.length * Math.cos(windLevel * Math.PI / 180)), rainPaint);
    }

    for (int i = 0; i < rainArrayList.size(); i++) {
      currRain = rainArrayList.get(i);
      // Each step moves the drop by length plus speed along the same slant. Compound assignment to
      // an int field truncates, so with length 20 and speed 2, y advances by 19, not 19.05.
      currRain.x += (currRain.length + currRain.speed) * Math.sin(windLevel * Math.PI / 180);
      currRain.y += (currRain.length + currRain.speed) * Math.cos(windLevel * Math.PI / 180);
      // When a drop passes the right or bottom edge, it respawns at a new spot; the respawn x band
      // starts at width / 8, which is wider than the initial width / 4.
      if (currRain.x > getWidth() || currRain.y > getHeight()) {
        currRain.x = getRandom(getWidth() / 8, getWidth() - getWidth() / 5);
        currRain.y = getRandom(getHeight() / 10, getHeight() - getHeight() / 5);
      }
    }
  }

  @Override
  public void startAnimation(DynamicWeatherView dynamicWeatherView, int type) {
    // The superclass is called first, so its own start-up runs before the car animators are
    // created.
    super.startAnimation(dynamicWeatherView, type);

    // The values go 0 to screen width and back to 0 across 60 s, so each direction takes 30 s at
    // constant speed. A repeat count of -1 makes the cycle loop without end.
    ValueAnimator animator = ValueAnimator.ofFloat(0f, screenWidth, 0f);
    animator.setDuration(60000);
    animator.setRepeatCount(-1);
    animator.setInterpolator(new LinearInterpolator());
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        car01Factor = (float) animation.getAnimatedValue();
      }
    });
    track(animator);

    // Car 1's vertical drift peaks at 362 px; this value is raw pixels and is not scaled to the
    // screen height.
    ValueAnimator animator1 = ValueAnimator.ofFloat(0f, 362f, 0f);
    animator1.setDuration(60000);
    animator1.setRepeatCount(-1);
    animator1.setInterpolator(new LinearInterpolator());
    animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        car01YFactor = (float) animation.getAnimatedValue();
      }
    });
    track(animator1);

    // Car 2 makes the same horizontal trip in 30 s and car 3 in 20 s, so the cars travel at 1x, 2x
    // and 3x speed.
    ValueAnimator animator2 = ValueAnimator.ofFloat(0f, screenWidth, 0f);
    animator2.setDuration(30000);
    animator2.setRepeatCount(-1);
    animator2.setInterpolator(new LinearInterpolator());
    animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        car02Factor = (float) animation.getAnimatedValue();
      }
    });
    track(animator2);

    ValueAnimator animator3 = ValueAnimator.ofFloat(0f, 334f, 0f);
    animator3.setDuration(30000);
    animator3.setRepeatCount(-1);
    animator3.setInterpolator(new LinearInterpolator());
    animator3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        car02YFactor = (float) animation.getAnimatedValue();
      }
    });
    track(animator3);

    ValueAnimator animator4 = ValueAnimator.ofFloat(0f, screenWidth, 0f);
    animator4.setDuration(20000);
    animator4.setRepeatCount(-1);
    animator4.setInterpolator(new LinearInterpolator());
    animator4.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        car03Factor = (float) animation.getAnimatedValue();
      }
    });
    track(animator4);

    ValueAnimator animator5 = ValueAnimator.ofFloat(0f, 268f, 0f);
    animator5.setDuration(20000);
    animator5.setRepeatCount(-1);
    animator5.setInterpolator(new LinearInterpolator());
    animator5.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        car03YFactor = (float) animation.getAnimatedValue();
      }
    });
    track(animator5);

  }

  @Override
  public void endAnimation(DynamicWeatherView dynamicWeatherView, Animator.AnimatorListener
      listener) {
    super.endAnimation(dynamicWeatherView, listener);
    // Each return animator starts from the field's current value, so a car glides back to 0 from
    // wherever it is when the animation ends.
    ValueAnimator animator1 = ValueAnimator.ofFloat(car01Factor, 0f);
    animator1.setInterpolator(new LinearInterpolator());
    animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator valueAnimator) {
        car01Factor = (float) valueAnimator.getAnimatedValue();
      }
    });

    ValueAnimator animator2 = ValueAnimator.ofFloat(car01YFactor, 0f);
    animator2.setInterpolator(new LinearInterpolator());
    animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator valueAnimator) {
        car01YFactor = (float) valueAnimator.getAnimatedValue();
      }
    });

    ValueAnimator animator3 = ValueAnimator.ofFloat(car02Factor, 0f);
    animator3.setInterpolator(new LinearInterpolator());
    animator3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator valueAnimator) {
        car02Factor = (float) valueAnimator.getAnimatedValue();
      }
    });

    ValueAnimator animator4 = ValueAnimator.ofFloat(car02YFactor, 0f);
    animator4.setInterpolator(new LinearInterpolator());
    animator4.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator valueAnimator) {
        car02YFactor = (float) valueAnimator.getAnimatedValue();
      }
    });

    ValueAnimator animator5 = ValueAnimator.ofFloat(car03Factor, 0f);
    animator5.setInterpolator(new LinearInterpolator());
    animator5.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator valueAnimator) {
        car03Factor = (float) valueAnimator.getAnimatedValue();
      }
    });

    ValueAnimator animator6 = ValueAnimator.ofFloat(car03YFactor, 0f);
    animator6.setInterpolator(new LinearInterpolator());
    animator6.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator valueAnimator) {
        car03YFactor = (float) valueAnimator.getAnimatedValue();
      }
    });
    // play(...).with(...) runs all six animators together. setDuration on the set applies 500 ms
    // to each child, which replaces their default durations.
    AnimatorSet specAnimatorSet = new AnimatorSet();
    specAnimatorSet.play(animator1).with(animator2).with(animator3).with(animator4).with(animator5).with(animator6);
    specAnimatorSet.setDuration(500L);
    // The listener is attached to the set, so it fires on the set's events rather than on any
    // single animator's.
    if (listener != null) {
      specAnimatorSet.addListener(listener);
    }

    specAnimatorSet.start();
  }

  /**
   * Holds one flake's integer pixel position, size and per-frame fall distance; onDrawElements
   * changes its fields in place.
   */
  public static class Snow {

    int x;
    int y;
    int size;  //大小
    int speed;  //竖直下落速度

    public Snow(int x, int y, int size, int speed) {
      this.x = x;
      this.y = y;
      this.size = size;
      this.speed = speed;
    }
  }

  /**
   * Holds one drop: its start point, streak length, extra step added to the length on each frame,
   * and paint alpha. It is changed in place during drawing.
   */
  private class Rain {

    int x;
    int y;
    int length;
    int speed;
    int alpha;

    public Rain(int x, int y, int length, int speed, int alpha) {
      this.x = x;
      this.y = y;
      this.length = length;
      this.speed = speed;
      this.alpha = alpha;
    }
  }
}

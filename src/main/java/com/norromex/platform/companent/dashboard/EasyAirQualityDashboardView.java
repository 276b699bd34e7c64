/*
 * Draws an air-quality dial on top of BaseDashboardView, which supplies the geometry through
 * initArcRect and calls the drawArc, drawProgressArc and drawText hooks. initView builds the
 * paints, and initArcRect must run before any drawing because it sets the oval and tick band that
 * every draw call uses. drawArc draws the grey outer arc and its large ticks. drawProgressArc
 * draws a gradient arc over the same oval with a dot at its tip. drawText shows a number derived
 * from the AQI and an optional level label, and the public setters restyle paints and post a
 * redraw.
 */
package com.norromex.platform.companent.dashboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.norromex.chinalunar.R;

public class EasyAirQualityDashboardView extends BaseDashboardView {

    protected Paint largeCalibrationPaint;

    /**
     * Oval shared by the outer arc and the progress arc, assigned only in initArcRect.
     */
    private RectF mRectOuterArc;

    private Paint outerArcLinePaint;
    private Paint progressLinePaint;
    private Paint progressPointPaint;

    private float progressPointRadius;
    /**
     * Ticks span from the oval's top edge to 20 px below it, drawn at x = mRadius so each starts
     * as a vertical line at twelve o'clock.
     */
    private float mCalibrationStart;
    private float mCalibrationEnd;

    /**
     * Reused two-element buffer receiving the x and y of the progress arc's end point.
     */
    private float[] mProgressPointPosition;

    public EasyAirQualityDashboardView(Context context) {
        this(context, null);
    }

    public EasyAirQualityDashboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyAirQualityDashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        // With null positions the eight colours are spread evenly around the turn, clockwise from
        // the positive x axis, so each gap is 1/7 of the turn. The two zero entries are
        // transparent, so the gradient stays clear for the first seventh and then fades into
        // aqi_level_0.
        SweepGradient progressShader = new SweepGradient(200f, 200f,
                new int[] {
                        0,
                        0,
                        ContextCompat.getColor(mContext, R.color.aqi_level_0),
                        ContextCompat.getColor(mContext, R.color.aqi_level_1),
                        ContextCompat.getColor(mContext, R.color.aqi_level_2),
                        ContextCompat.getColor(mContext, R.color.aqi_level_3),
                        ContextCompat.getColor(mContext, R.color.aqi_level_4),
                        ContextCompat.getColor(mContext, R.color.aqi_level_5)
                },
                null);

        progressLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressLinePaint.setStrokeWidth(dp2px(2));
        progressLinePaint.setStyle(Paint.Style.STROKE);

        progressPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPointPaint.setStyle(Paint.Style.FILL);
        progressPointPaint.setColor(0xFF_FF_00_00);

        // Sharing one shader makes the dot take the same colour as the arc at its angle.
        progressLinePaint.setShader(progressShader);
        progressPointPaint.setShader(progressShader);

        progressPointRadius = dp2px(4);

        outerArcLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerArcLinePaint.setStrokeWidth(dp2px(2));
        outerArcLinePaint.setStyle(Paint.Style.STROKE);
        outerArcLinePaint.setColor(Color.parseColor("#9fabbd"));

        largeCalibrationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        largeCalibrationPaint.setStrokeWidth(dp2px(1));
        largeCalibrationPaint.setColor(0xFF_FF_00_00);

        mProgressPointPosition = new float[2];
    }

    @Override
    protected void initArcRect(float oval1, float oval2, float oval3, float oval4) {
        //外圆弧和刻度区域
        mRectOuterArc = new RectF(oval1, oval2, oval3, oval4);
        mCalibrationStart = mRectOuterArc.top;
        mCalibrationEnd = mRectOuterArc.top + 20;
        initPath();
    }

    private void initPath() {
    }

    @Override
    protected void drawArc(Canvas canvas, float startAngle, float sweepAngle) {
        canvas.drawArc(mRectOuterArc, startAngle, sweepAngle, false, outerArcLinePaint);
        drawCalibration(canvas, startAngle);
    }

    /**
     * 绘制刻度
     */
    private void drawCalibration(Canvas canvas, float startAngle) {
        //大刻度数为0时不绘制刻度
        if (mLargeCalibrationNumber == 0) {
            return;
        }

        canvas.save();
        // A vertical tick at twelve o'clock sits at canvas angle 270, so rotating by startAngle -
        // 270 moves it to startAngle; for example, startAngle 135 rotates by -135.
        canvas.rotate(startAngle - 270, mRadius, mRadius);
        // Every step rotates by one small gap but only every number-th step draws; with 4 small
        // ticks between large ones, number is 5 and ticks appear at i = 0, 5, 10.
        int number = mLargeBetweenCalibrationNumber + 1;
        for (int i = 0; i < mCalibrationTotalNumber; i++) {
            if (i % number == 0) {
                //大刻度线
                canvas.drawLine(mRadius, mCalibrationStart, mRadius, mCalibrationEnd, largeCalibrationPaint);
            }
            canvas.rotate(mSmallCalibrationBetweenAngle, mRadius, mRadius);
        }
        // Undoes all the rotations accumulated in the loop.
        canvas.restore();
    }

    @Override
    protected void drawProgressArc(Canvas canvas, float valueStartAngle, float valueSweepAngle) {
        // A zero or negative sweep draws neither the arc nor the dot.
        if (valueSweepAngle <= 0) {
            return;
        }
        Path drawPath = new Path();
        drawPath.addArc(mRectOuterArc, valueStartAngle, valueSweepAngle);
        PathMeasure pathMeasure = new PathMeasure(drawPath, false);
        // Sampling at the full path length gives the arc's end point, where the dot is drawn.
        pathMeasure.getPosTan(pathMeasure.getLength(), mProgressPointPosition, null);
        canvas.drawPath(drawPath, progressLinePaint);
        canvas.save();
        // The dot is skipped whenever either coordinate is exactly 0.
        if(!(mProgressPointPosition[0]==0 || mProgressPointPosition[1] ==0)) {
            canvas.drawCircle(mProgressPointPosition[0], mProgressPointPosition[1], progressPointRadius, progressPointPaint);
        }
        canvas.rotate(valueStartAngle - 270, mRadius, mRadius);
        canvas.restore();
    }

    @Override
    protected void drawText(Canvas canvas, int aqi, String text, String cityName) {
        float h = mRadius + mTextSpacing;
        // Integer division, for example aqi 451 gives 50 and aqi 300 gives -25.
        canvas.drawText(String.valueOf((aqi - 350) / 2), mRadius, h, centerNumberValPaint);
        if (!TextUtils.isEmpty(text)) {
            // The label sits below the centre by the height of a "9" in the number paint.
            h = mRadius + getPaintHeight(centerNumberValPaint,"9");
            canvas.drawText(text, mRadius, h, levelTextPaint);
        }

    }

    /**
     * Width is given in dp and converted before use.
     */
    public void setOuterArcLinePaint(float linePaintWidth, int linePaintColor) {
        outerArcLinePaint.setStrokeWidth(dp2px(linePaintWidth));
        outerArcLinePaint.setColor(linePaintColor);
        postInvalidate();
    }

    public void setProgressLinePaint(float linePaintWidth, int linePaintColor) {
        progressLinePaint.setStrokeWidth(dp2px(linePaintWidth));
        postInvalidate();
    }
    public void setProgressPointPaint(float linePaintWidth, int linePaintColor) {
        progressPointPaint.setStrokeWidth(dp2px(linePaintWidth));
        progressPointPaint.setColor(linePaintColor);
        postInvalidate();
    }
    public void setLargeCalibrationPaint(float linePaintWidth, int linePaintColor) {
        largeCalibrationPaint.setStrokeWidth(dp2px(linePaintWidth));
        largeCalibrationPaint.setColor(linePaintColor);
        postInvalidate();
    }
}

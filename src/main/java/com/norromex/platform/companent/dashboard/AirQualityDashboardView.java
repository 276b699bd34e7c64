/*
 * Draws an air-quality gauge on top of the base dashboard's geometry and animation state (mRadius,
 * calibration counts, text paints), which this class reads but does not set. initView builds the
 * paints and a colour sweep gradient once, then initArcRect fixes the arc rectangle, re-centres
 * the gradient on it and sets where the tick marks start. Each frame the base class calls drawArc
 * for the grey track and large ticks, drawProgressArc for the coloured progress and its end dot,
 * and drawText for the value and level. The public setters change paint styles after construction
 * and request a redraw.
 */
package com.norromex.platform.companent.dashboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.norromex.chinalunar.R;

/**
 * 空气质量仪表盘
 */
public class AirQualityDashboardView extends BaseDashboardView {

    private Paint outerArcLinePaint;
    private Paint progressLinePaint;
    private Paint progressPointPaint;
    /**
     * Shared by the progress line and, unless a solid colour is chosen, by the end dot, so both
     * take the colour for the same angle.
     */
    private SweepGradient sweepGradient;

    private Paint paintDialTextPaint;
    private static final String[] dialText = {"500", "严重", "300", "重度", "200", "中度", "150", "轻度", "100", "良", "50", "优", "健康"};

    private float progressPointRadius;//进度条末端点半径

    private float mCalibrationStart; // 刻度线开始点Y坐标
    private float mCalibrationEnd; // 刻度线结束点Y坐标
    protected Paint largeCalibrationPaint; // 大刻度画笔

    private float[] progressPointPosition; // 进度条末端点坐标
    private RectF progressRectOuterArc;


    public AirQualityDashboardView(Context context) {
        this(context, null);
    }

    public AirQualityDashboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AirQualityDashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        // The gradient is built around a fixed centre (360, 360) and moved onto the real arc
        // centre in initArcRect. The first two colours are transparent, so the sweep starts fully
        // clear before the AQI level colours.
        sweepGradient = new SweepGradient(360, 360, new int[]{0, 0, ContextCompat.getColor(mContext, R.color.aqi_level_0), ContextCompat.getColor(mContext, R.color.aqi_level_1), ContextCompat.getColor(mContext, R.color.aqi_level_2), ContextCompat.getColor(mContext, R.color.aqi_level_3), ContextCompat.getColor(mContext, R.color.aqi_level_4), ContextCompat.getColor(mContext, R.color.aqi_level_5)}, null);

        progressLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressLinePaint.setStrokeWidth(dp2px(2));
        progressLinePaint.setStyle(Paint.Style.STROKE);
        progressLinePaint.setShader(sweepGradient);

        progressPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPointPaint.setStyle(Paint.Style.FILL);
        progressPointPaint.setColor(Color.RED);
        progressPointPaint.setShader(sweepGradient);
        progressPointRadius = dp2px(6);

        outerArcLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerArcLinePaint.setStrokeWidth(dp2px(2));
        outerArcLinePaint.setStyle(Paint.Style.STROKE);
        outerArcLinePaint.setColor(Color.parseColor("#9fabbd"));

        largeCalibrationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        largeCalibrationPaint.setStrokeWidth(dp2px(1));
        largeCalibrationPaint.setColor(Color.RED);

        paintDialTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintDialTextPaint.setColor(Color.RED);
        paintDialTextPaint.setTextSize(30);

        progressPointPosition = new float[2];
    }

    @Override
    protected void initArcRect(float leftPadding, float topPadding, float canvaSize, float progressWidth) {
        // The right edge is taken from canvaSize and the bottom from progressWidth. The progress
        // path, the outer arc and the gradient centre all use this rectangle.
        progressRectOuterArc = new RectF(leftPadding, topPadding, canvaSize, progressWidth);

        Matrix gradientMatrix = new Matrix();
        // Moves the gradient centre from (360, 360) to the rectangle's centre, so on a rectangle
        // centred at (300, 300) the shift is (-60, -60).
        gradientMatrix.setTranslate(progressRectOuterArc.centerX() - 360, progressRectOuterArc.centerY() - 360);
        sweepGradient.setLocalMatrix(gradientMatrix);
        progressLinePaint.setShader(sweepGradient);
        // A null shader means setProgressPointPaint chose a solid dot colour, so the gradient is
        // put back only when the dot still uses it.
        if (progressPointPaint.getShader() != null) {
            progressPointPaint.setShader(sweepGradient);
        }

        mCalibrationStart = progressRectOuterArc.top;
        // Large ticks run 25 pixels inward from the top edge of the arc rectangle.
        mCalibrationEnd = mCalibrationStart + 25;

        initPath();
    }

    private void initPath() {
    }

    @Override
    protected void drawArc(Canvas canvas, float mStartAngle, float mCurrentAngle) {
        canvas.drawArc(progressRectOuterArc, mStartAngle, mCurrentAngle, false, outerArcLinePaint);

        drawCalibration(canvas, mStartAngle);
    }

    /**
     * 绘制刻度
     *
     * @param canvas
     * @param startAngle 起始角度
     */
    private void drawCalibration(Canvas canvas, float startAngle) {
        if (mLargeCalibrationNumber == 0) { // 如果大刻度的等分份数是0,则直接返回,不绘制任何刻度
            return;
        }

        canvas.save();
        // A tick drawn straight up from the centre sits at 270 degrees in arc terms, so rotating
        // by startAngle - 270 places the first tick at the arc start. Rotation is about (mRadius,
        // mRadius), which is taken as the centre.
        canvas.rotate(startAngle - 270, mRadius, mRadius);

        // With 4 small steps between large ticks, midIndex is 5, so ticks are drawn at i = 0, 5,
        // 10 and so on.
        int midIndex = mLargeBetweenCalibrationNumber + 1;
        for (int i = 0; i < mCalibrationTotalNumber; i++) {
            if (i % midIndex == 0) {
                // 大刻度
                canvas.drawLine(mRadius, mCalibrationStart, mRadius, mCalibrationEnd, largeCalibrationPaint);
            }
            // The canvas turns one small step for every index, even where no tick is drawn, so
            // large ticks stay on the small-tick grid.
            canvas.rotate(mSmallCalibrationBetweenAngle, mRadius, mRadius);
        }
        canvas.restore();
    }

    @Override
    protected void drawProgressArc(Canvas canvas, float startAngle, float progressAngle) {
        // A zero or negative sweep draws nothing, neither line nor dot.
        if (progressAngle <= 0) {
            return;
        }

        Path path = new Path();
        path.addArc(progressRectOuterArc, startAngle, progressAngle);
        PathMeasure pathMeasure = new PathMeasure(path, false);
        // Measuring the full path length gives the arc's end point, where the dot is centred.
        pathMeasure.getPosTan(pathMeasure.getLength(), progressPointPosition, null);

        //进度条
        canvas.drawPath(path, progressLinePaint);

        //画控制点
        canvas.save();
        // The dot is skipped when either coordinate is exactly zero.
        if (progressPointPosition[0] != 0 && progressPointPosition[1] != 0) {
            canvas.drawCircle(progressPointPosition[0], progressPointPosition[1], progressPointRadius, progressPointPaint);
        }

        canvas.rotate(startAngle - 270, mRadius, mRadius);

        canvas.restore();
    }

    /**
     * 绘制文本
     *
     * @param canvas
     * @param value
     * @param levelText
     * @param unit
     */
    @Override
    protected void drawText(Canvas canvas, int value, String levelText, String unit) {
        float yPosition1 = mRadius + mTextSpacing;
        // The value's baseline is mTextSpacing below the centre, and it is drawn at x = mRadius
        // with centerNumberValPaint.
        canvas.drawText(String.valueOf(value), mRadius, yPosition1, centerNumberValPaint);

        if (!TextUtils.isEmpty(levelText)) {
            // The level text goes one digit height below the centre, measured from the "9" glyph
            // in the value paint.
            float yPosition2 = mRadius + getPaintHeight(centerNumberValPaint, "9");
            canvas.drawText(levelText, mRadius, yPosition2, levelTextPaint);
        }
    }

    public void setOuterArcLinePaint(float strokeWidth, int color) {
        // Stroke widths here are in dp and are converted to pixels. postInvalidate schedules a
        // redraw and can be called off the UI thread.
        this.outerArcLinePaint.setStrokeWidth(dp2px(strokeWidth));
        this.outerArcLinePaint.setColor(color);
        postInvalidate();
    }

    public void setProgressLinePaint(float strokeWidth) {
        this.progressLinePaint.setStrokeWidth(dp2px(strokeWidth));
        postInvalidate();
    }

    public void setProgressPointPaint(float strokeWidth, int color) {
        this.progressPointPaint.setStrokeWidth(dp2px(strokeWidth));
        // Clearing the shader lets the solid colour show, and initArcRect keeps it cleared
        // afterwards.
        this.progressPointPaint.setShader(null);
        this.progressPointPaint.setColor(color);
        postInvalidate();
    }

    public void setLargeCalibrationPaint(float strokeWidth, int color) {
        this.largeCalibrationPaint.setStrokeWidth(dp2px(strokeWidth));
        this.largeCalibrationPaint.setColor(color);
        postInvalidate();
    }
}

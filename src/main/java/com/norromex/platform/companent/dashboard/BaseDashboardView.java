/*
 * Lays out a square gauge and leaves the drawing to subclasses. onSizeChanged passes the padded
 * square to initArcRect. onDraw calls drawArc, drawProgressArc and drawText in that order, with
 * the fixed angles and the current value. Subclasses set mValue, mLevelText and mUnit and use the
 * shared paints, tick numbers and dp2px.
 */
package com.norromex.platform.companent.dashboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 仪表盘基类：正方形画布，270° 的表盘从 135° 起；子类画表盘、进度与文字，基类按数值算出进度角度。
 * 刻度为 mLargeCalibrationNumber 个大格，每个大格里 mLargeBetweenCalibrationNumber 个小格。
 */
public abstract class BaseDashboardView extends View {

    /**
     * Canvas angles run clockwise from 3 o'clock. The dial therefore starts at lower left and,
     * after 270°, ends at lower right (45°), leaving the opening at the bottom.
     */
    protected static final float START_ANGLE = 135;
    protected static final float SWEEP_ANGLE = 270;
    /**
     * Values above this draw a full progress arc.
     */
    protected static final int MAX_VALUE = 500;

    protected Context mContext;
    protected float mRadius;
    protected float mTextSpacing;
    protected Paint centerNumberValPaint;
    protected Paint levelTextPaint;
    protected int mLargeCalibrationNumber = 10;
    protected int mLargeBetweenCalibrationNumber = 4;
    protected int mCalibrationTotalNumber;
    protected float mSmallCalibrationBetweenAngle;
    protected int mValue;
    protected String mLevelText = "";
    protected String mUnit = "";

    public BaseDashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mTextSpacing = dp2px(8);
        centerNumberValPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerNumberValPaint.setTextAlign(Paint.Align.CENTER);
        centerNumberValPaint.setTextSize(dp2px(40));
        levelTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        levelTextPaint.setTextAlign(Paint.Align.CENTER);
        levelTextPaint.setTextSize(dp2px(16));
        // With the defaults this gives 51 ticks (10 × 5 + 1), spaced 5.4° apart (270 / 50). Both
        // values are worked out here, before initView runs, so changing the counts in initView
        // does not update them.
        mCalibrationTotalNumber = mLargeCalibrationNumber * (mLargeBetweenCalibrationNumber + 1) + 1;
        mSmallCalibrationBetweenAngle = SWEEP_ANGLE / (mCalibrationTotalNumber - 1);
        // initView runs inside this constructor, before a subclass's own field initialisers and
        // constructor body. Fields it sets can be overwritten by those initialisers.
        initView();
    }

    protected abstract void initView();

    protected abstract void initArcRect(float leftPadding, float topPadding, float canvasSize, float progressWidth);

    protected abstract void drawArc(Canvas canvas, float startAngle, float sweepAngle);

    protected abstract void drawProgressArc(Canvas canvas, float startAngle, float progressAngle);

    protected abstract void drawText(Canvas canvas, int value, String levelText, String unit);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize with a huge wish returns the height limit under EXACTLY or AT_MOST, or the
        // huge value when height is unconstrained. The side is therefore the smaller of the
        // available width and height.
        int size = Math.min(MeasureSpec.getSize(widthMeasureSpec), resolveSize(Integer.MAX_VALUE >> 2, heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The radius is half the full width, padding included.
        mRadius = w / 2f;
        float progressWidth = dp2px(12);
        initArcRect(getPaddingLeft(), getPaddingTop(), w - getPaddingLeft() - getPaddingRight(), progressWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawArc(canvas, START_ANGLE, SWEEP_ANGLE);
        // For example, mValue 250 gives 270 × 250 / 500 = 135° of progress.
        drawProgressArc(canvas, START_ANGLE, SWEEP_ANGLE * Math.min(mValue, MAX_VALUE) / MAX_VALUE);
        drawText(canvas, mValue, mLevelText, mUnit);
    }

    protected float dp2px(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    /**
     * Height of the text's tight bounding box, not the font's line height.
     */
    protected float getPaintHeight(Paint paint, String text) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }
}

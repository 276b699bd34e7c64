/*
 * Draws an AQI line chart of hourly or daily readings. setHourData or setDayData stores the list
 * and sets mType. It then turns each entry into a screen point, spaced mSideWidth apart with a
 * height from getPointHeight, and derives Bézier control points from midpoints. requestLayout then
 * lets onMeasure widen the view when there are seven or more entries. onDraw draws the grid, and
 * drawBezier then draws the axis labels, the colour-graded curve segments and the dots. The first
 * point always shows mCurAqi, and getTipAqiTextLocationY with updateCurIndexHourColor tracks a
 * moving tip position and redraws when the highlighted hour changes.
 */
package com.norromex.platform.companent.liveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.norromex.platform.util.AqiUtils;
import com.norromex.platform.util.ScreenUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class QuadLineChartView extends RelativeLayout {
    private Paint mCirclePaint = new Paint();
    /**
     * Filled by initControlPoints with two entries per inner data point, so 2 * (n - 2) for n
     * points; it is empty below three points, and drawBezier then draws a straight line.
     */
    private List<Point> mControlList = new ArrayList<>();
    private Paint mCurvePaint = new Paint();
    private float mCurveStrokeWidth = 1F;
    private Paint mDashLine = new Paint();
    /**
     * Y of the bottom grid line, which is also the baseline for ticks, labels and dashed markers.
     */
    private float mEndLineY;
    /**
     * Height of each of the mAqiLevelCount AQI bands between mMinPointY and mMaxPointY.
     */
    private float mEachLevelHeight;
    private Paint mLine = new Paint();
    private int mLineCount = 4;
    private float mLinePaddingBottom = 10f;
    private float mLinePaddingTop = 23f;
    private int mMarginBottom = 25;
    private int mMarginTop = 20;
    /**
     * Y where AQI 0 sits; larger values move up from here, toward smaller y.
     */
    private float mMaxPointY;
    /**
     * Midpoints of neighbouring first-level midpoints, n - 2 entries for n points.
     */
    private List<Point> mMidList = new ArrayList<>();
    private float mMinPointY;
    private float mRadius = 2.5F;
    private int mSideHeight = 30;
    /**
     * Screen positions of the data points in order; x is (i + 1) * mSideWidth and y comes from
     * getPointHeight.
     */
    private List<Point> mStartList = new ArrayList<>();
    private float mStrokeWidth = 0.8F;
    private int mWidth;
    private float mDensity;
    private Paint mTextPaint;
    private Paint mCurIndexTextPaint;
    private int mCurIndexAqi;
    private String mCurrentIndexHour;
    private String mLastIndexHour;
    private int mCurAqi;
    private String[] mDayTimes;
    private int[] mDayValue;
    private String[] mHourTimes;
    private int[] mHourValue;
    private List<HourData> mHourData;
    private List<DayData> mDayData;
    private int mSideWidth;

    /**
     * -1 until data is set, 0 for hourly data and 1 for daily; drawBezier treats any value but 0
     * as daily.
     */
    public int mType = -1;
    private int mAqiLevelCount = 6;


    public QuadLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Base width is the screen less 16dp, scaled so that 360 units span it: a 1080 px screen
        // at density 3 gives 1032 px and an mDensity of about 2.867.
        mWidth = ScreenUtil.screenWidthPx(context) - ScreenUtil.dip2px(context, 16f);

        mDensity = mWidth / 360f;

        // Int fields are truncated on compound assignment, so mMarginTop becomes 57 and
        // mSideHeight 86 in that example.
        mMarginTop *= mDensity;
        mMarginBottom *= mDensity;
        mRadius = (int) (mRadius * mDensity);
        // The base width is split into eight slots, 129 px at 1032 px, and points start one slot
        // in.
        mSideWidth = mWidth / 8;
        mSideHeight *= mDensity;
        mStrokeWidth *= mDensity;
        mCurveStrokeWidth *= mDensity;
        setWillNotDraw(false);
        mLinePaddingTop *= mDensity;
        mLinePaddingBottom *= mDensity;

        // Three gaps below the top line give the last grid line, 57 + 86 * 3 = 315 in the example;
        // mMaxPointY is then about 286.3, mMinPointY about 122.9, and each of the six levels about
        // 27.2 px.
        mEndLineY = mMarginTop + mSideHeight * (mLineCount - 1);
        mMaxPointY = mEndLineY - mLinePaddingBottom;
        mMinPointY = mMarginTop + mLinePaddingTop;
        mEachLevelHeight = (mMaxPointY - mMinPointY) / mAqiLevelCount;

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(Color.parseColor("#66ffffff"));
        mTextPaint.setTextSize(11f * mDensity);

        mCurIndexTextPaint = new Paint();
        mCurIndexTextPaint.setAntiAlias(true);
        mCurIndexTextPaint.setColor(Color.parseColor("#ffffff"));
        mCurIndexTextPaint.setTextSize(11f * mDensity);

        mLine.setAntiAlias(true);
        mDashLine.setAntiAlias(true);
        mDashLine.setStyle(Paint.Style.STROKE);

        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setAntiAlias(true);

        mCurvePaint = new Paint();
        mCurvePaint.setStrokeWidth(mCurveStrokeWidth);
        mCurvePaint.setStyle(Paint.Style.STROKE);
        mCurvePaint.setAntiAlias(true);
    }

    public QuadLineChartView(Context context) {
        this(context, null);
    }

    /**
     * Passes straight to the superclass, without the density scaling and paint setup done by the
     * two-argument constructor.
     */
    public QuadLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reads mStartList, mControlList and the value array for the current mType, so it relies on
     * the matching init method having run; with no data the value array is null and the exception
     * is caught in onDraw.
     */
    private void drawBezier(Canvas canvas) {
        int[] value;
        if (mType == 0) {
            value = mHourValue;
        } else {
            value = mDayValue;
        }
        Calendar.getInstance();

        mLine.setStrokeWidth((int) (1.5 * mDensity));
        int textX = 0;
        // Ticks and labels use the same x steps as the points, so each label is centred under its
        // point.
        for (int i = 0; i < value.length; i++) {
            textX += mSideWidth;
            canvas.drawLine(textX, mEndLineY, textX, mEndLineY - 10, mLine);
            if (mType == 0) {
                String timeStr = mHourTimes[i];
                // The hour last picked by getTipAqiTextLocationY is drawn with the brighter paint.
                if (TextUtils.equals(mCurrentIndexHour, timeStr)) {
                    canvas.drawText(timeStr, textX - mTextPaint.measureText(timeStr) / 2, mEndLineY + 17 * mDensity, mCurIndexTextPaint);
                } else {
                    canvas.drawText(timeStr, textX - mTextPaint.measureText(timeStr) / 2, mEndLineY + 17 * mDensity, mTextPaint);
                }

            } else {

                String dayTime = mDayTimes[i];
                canvas.drawText(dayTime, textX - mTextPaint.measureText(dayTime) / 2, mEndLineY + 17 * mDensity, mCurIndexTextPaint);
            }
        }

        Path path = new Path();

        // Each segment gets its own path so that it can carry its own colour or gradient.
        for (int i = 0; i < mStartList.size() - 1; i++) {

            int startColor = AqiUtils.getQqiLevelColor(getContext(), value[i]);
            int endColor = AqiUtils.getQqiLevelColor(getContext(), value[i + 1]);

            // When both ends share a level colour the stroke is solid; otherwise a gradient runs
            // from one point to the next.
            if (startColor == endColor) {
                mCurvePaint.setShader(null);
                mCurvePaint.setColor(startColor);

            } else {
                LinearGradient shader = new LinearGradient(mStartList.get(i).x, mStartList.get(i).y, mStartList.get(i + 1).x, mStartList.get(i + 1).y,
                        startColor, endColor, Shader.TileMode.MIRROR);
                mCurvePaint.setShader(shader);
            }
            if (mStartList.get(i) != null) {

                path.moveTo(mStartList.get(i).x, mStartList.get(i).y);

            }

            // Segment 0 uses one control, the left-hand one of point 1, or a straight line when
            // fewer than three points leave no controls.
            if (i == 0) {
                path.moveTo(mStartList.get(i).x, mStartList.get(i).y);
                if (mControlList.isEmpty()) {
                    path.lineTo(mStartList.get(i + 1).x, mStartList.get(i + 1).y);
                } else {
                    path.quadTo(mControlList.get(i).x, mControlList.get(i).y, mStartList.get(i + 1).x, mStartList.get(i + 1).y);
                }
                canvas.drawPath(path, mCurvePaint);
                path.reset();
            } else if (i < mStartList.size() - 2) {
                path.moveTo(mStartList.get(i).x, mStartList.get(i).y);
                path.cubicTo(mControlList.get(2 * i - 1).x, mControlList.get(2 * i - 1).y, mControlList.get(2 * i).x, mControlList.get(2 * i).y, mStartList.get(i + 1).x
                        , mStartList.get(i + 1).y);
                canvas.drawPath(path, mCurvePaint);
                path.reset();
            } else if (i == mStartList.size() - 2) {
                path.moveTo(mStartList.get(i).x, mStartList.get(i).y);

                path.quadTo(mControlList.get(mControlList.size() - 1).x, mControlList.get(mControlList.size() - 1).y, mStartList.get(i + 1).x, mStartList.get(i + 1).y);
                canvas.drawPath(path, mCurvePaint);
                path.reset();
            }
            canvas.drawPath(path, mCurvePaint);
            path.reset();

        }

        String aqiPrint;
        mTextPaint.setColor(Color.parseColor("#a6ffffff"));
        for (int i = 0; i < mStartList.size(); i++) {
            int pointColor = AqiUtils.getQqiLevelColor(getContext(), value[i]);
            aqiPrint = AqiUtils.aqiShortText(value[i]);
            mCirclePaint.setColor(pointColor);
            // In daily mode the first point, which holds the current AQI, gets a halo at alpha 89
            // of 255, a dashed line and a slightly larger dot.
            if (i == 0 && mType == 1) {
                mCirclePaint.setAlpha(89);
                canvas.drawCircle(mStartList.get(i).x, mStartList.get(i).y, mRadius + 5 * mDensity, mCirclePaint);
                mCirclePaint.setAlpha(255);

                mDashLine.setColor(Color.parseColor("#bfffffff"));
                mDashLine.setStrokeWidth(mDensity / 2);
                // mMaxPointY + mLinePaddingBottom equals mEndLineY, so the dash starts at the
                // bottom grid line.
                drawDashRow(mStartList.get(0).x, (int) (mMaxPointY + mLinePaddingBottom), (int) mStartList.get(0).y, mDashLine, canvas);
                canvas.drawCircle(mStartList.get(i).x, mStartList.get(i).y, mRadius + mDensity, mCirclePaint);
            } else if (mType == 0 && (i == 0 || mHourTimes[i].equals("00"))) {
                mDashLine.setColor(Color.parseColor("#bfffffff"));
                mDashLine.setStrokeWidth(mDensity / 2);
                drawDashRow(mStartList.get(i).x, (int) (mMaxPointY + mLinePaddingBottom), (int) mStartList.get(i).y, mDashLine, canvas);
                canvas.drawCircle(mStartList.get(i).x, mStartList.get(i).y, mRadius, mCirclePaint);

            } else {
                canvas.drawCircle(mStartList.get(i).x, mStartList.get(i).y, mRadius, mCirclePaint);

            }
            // Only daily mode writes the short AQI text, 10 density units above each point.
            if (mType == 1) {
                float aqiPrintLen = mTextPaint.measureText(aqiPrint);
                canvas.drawText(aqiPrint, mStartList.get(i).x - aqiPrintLen / 2, mStartList.get(i).y - 10 * mDensity, mCurIndexTextPaint);
            }
        }


    }

    /**
     * Builds first-level midpoints into midList (n - 1 entries), then the midpoints of those into
     * mMidList (n - 2), and passes both to initControlPoints.
     */
    private void initBezierPoints() {
        midList.clear();
        for (int i = 1; i < mStartList.size(); i++) {
            Point firstPoint = mStartList.get(i - 1);
            Point secondPoint = mStartList.get(i);
            midList.add(new Point((firstPoint.x + secondPoint.x) / 2, (firstPoint.y + secondPoint.y) / 2));
        }
        mMidList.clear();
        for (int i = 1; i < midList.size(); i++) {
            Point firstPoint = midList.get(i - 1);
            Point secondPoint = midList.get(i);

            mMidList.add(new Point((firstPoint.x + secondPoint.x) / 2, (firstPoint.y + secondPoint.y) / 2));
        }
        initControlPoints(mStartList, midList, mMidList);
    }

    // Two control points per inner data point, shifted so the curve passes through that point
    private void initControlPoints(List<Point> mStartList, List<Point> mMidList, List<Point> mMinList) {
        mControlList.clear();
        for (int i = 0; i < mMinList.size(); i++) {
            Point first = new Point();
            Point second = new Point();
            first.x = mMidList.get(i).x;
            // The pair is moved vertically by the data point's y minus the y of the midpoint of
            // midpoints. For example, points with y 100, 60, 100 at x 129, 258, 387 give midpoints
            // (193, 80) and (322, 80) and their midpoint (257, 80), so the controls are (193, 60)
            // and (322, 60), a flat tangent at the peak.
            first.y = mStartList.get(i + 1).y - mMinList.get(i).y + mMidList.get(i).y;
            second.x = mMidList.get(i + 1).x;
            second.y = mStartList.get(i + 1).y - mMinList.get(i).y + mMidList.get(i + 1).y;
            mControlList.add(first);
            mControlList.add(second);
        }
    }


    /**
     * Rebuilds labels, values and points from mDayData; entry 0 takes mCurAqi in place of its own
     * value, so setCurrentAqi must be called first.
     */
    private void initDayData() {
        int size = mDayData.size();
        mDayTimes = new String[size];
        mDayValue = new int[size];
        mStartList.clear();

        int x = 0;
        int y;
        for (int i = 0; i < size; i++) {
            mDayTimes[i] = mDayData.get(i).getDayTimeStr();
            if (i == 0) {
                mDayValue[0] = mCurAqi;
            } else {
                mDayValue[i] = mDayData.get(i).getAqiVal();

            }
            x += mSideWidth;

            // The y is truncated to an int; at the example scale, an AQI of 100 with a level of 4
            // or less sits at 286.3 - 54, which gives 232.
            y = (int) (mMaxPointY - getPointHeight(mDayValue[i]));
            mStartList.add(new Point(x, y));
        }
        initBezierPoints();
    }


    /**
     * Does the same as initDayData for mHourData.
     */
    private void intHourData() {
        int size = mHourData.size();
        mHourTimes = new String[size];
        mHourValue = new int[size];
        mStartList.clear();

        int x = 0;
        int y;
        for (int i = 0; i < size; i++) {
            // Concatenation turns a null label into the text "null", so the later equals calls on
            // mHourTimes always get a non-null string.
            mHourTimes[i] = "" + mHourData.get(i).getHourTimeStr();
            if (i == 0) {
                mHourValue[0] = mCurAqi;
            } else {
                mHourValue[i] = mHourData.get(i).getAqiVal();

            }
            x += mSideWidth;

            y = (int) (mMaxPointY - getPointHeight(mHourValue[i]));
            mStartList.add(new Point(x, y));
        }
        initBezierPoints();
    }

    /**
     * Draws a vertical dashed line at startX from startY to endY; the dashes are 10 px on and 10
     * px off, not scaled by density, and the effect stays set on the paint afterwards.
     */
    public void drawDashRow(int startX, int startY, int endY, Paint paint, Canvas canvas) {
        int start = startY;
        int stop = endY;
        Path DotRowPath = new Path();
        DotRowPath.moveTo(startX, start);
        DotRowPath.lineTo(startX, stop);
        DashPathEffect effects = new DashPathEffect(new float[]{10f, 10f, 10f, 10f}, 0);
        if (paint != null) {
            paint.setPathEffect(effects);
        }
        canvas.drawPath(DotRowPath, paint);
    }

    /**
     * Reflects mCurIndexAqi, which the data setters reset to the first value and
     * getTipAqiTextLocationY updates.
     */
    public String getAqiDesc() {
        return mCurIndexAqi + " " + AqiUtils.aqiShortText(mCurIndexAqi);
    }


    /**
     * Maps the offset plus text width to a point index by dividing by mSideWidth and records that
     * index's AQI, and its hour in hourly mode. It returns a y interpolated linearly toward the
     * next point. The offset must stay below size * mSideWidth, and fewer than two points return
     * 0.
     */
    public int getTipAqiTextLocationY(int curPosition, int textWidth) {
        if (mStartList.size() <= 1)
            return 0;
        curPosition = curPosition + textWidth;
        int position = curPosition / mSideWidth;
        if (mType == 0) {
            mCurIndexAqi = mHourValue[position];
            mLastIndexHour = mCurrentIndexHour;
            mCurrentIndexHour = mHourTimes[position];
        } else {
            mCurIndexAqi = mDayValue[position];
        }
        if (position > mStartList.size() - 2) {
            return mStartList.get(position).y;
        } else {
            // For example, with mSideWidth 129 an offset of 300 gives index 2 and remainder 42;
            // with y values of 150 and 90 at indexes 2 and 3 this is 42 * -60 / 129 = -19 by
            // integer division, so 131.
            return (curPosition % mSideWidth) * (mStartList.get(position + 1).y - mStartList.get(position).y) / (mStartList.get(position + 1).x - mStartList.get(position).x) + mStartList.get(position).y;

        }

    }

    /**
     * Uses a piecewise scale: one mEachLevelHeight covers 50 AQI for locations up to 4, 100 AQI
     * above 200 at location 5, and 200 AQI above 300 at location 6; any other location gives 0.
     */
    public int getPointHeight(int aqi) {
        int pointLocation = AqiUtils.getPointLocation(aqi);
        float height = 0;
        if (pointLocation <= 4) {
            height = (mEachLevelHeight / 50) * aqi;
        } else if (pointLocation == 5) {
            // With levels of 27.2 px, AQI 250 at location 5 gives 4 * 27.2 + 13.6, about 122; AQI
            // 500 at location 6 gives six levels and reaches mMinPointY.
            height = mEachLevelHeight * (pointLocation - 1) + (mEachLevelHeight / 100) * (aqi - 200);
        } else if (pointLocation == 6) {
            height = mEachLevelHeight * (pointLocation - 1) + (mEachLevelHeight / 200) * (aqi - 300);
        }
        return (int) height;
    }

    public int getType() {
        return mType;
    }


    @Override
    public void onDraw(Canvas canvas) {
        // Draws mLineCount horizontal grid lines spaced mSideHeight apart across the full measured
        // width, the last one at mEndLineY.
        mLine.setStrokeWidth(mStrokeWidth);
        mLine.setColor(Color.parseColor("#0dffffff"));
        int lineY = mMarginTop;
        canvas.drawLine(0.0f, lineY, (float) getMeasuredWidth(), lineY, this.mLine);
        lineY += mSideHeight;
        for (int i = 0; i < mLineCount - 1; i++) {
            canvas.drawLine(0.0f, lineY, (float) getMeasuredWidth(), lineY, this.mLine);
            lineY += mSideHeight;
        }

        // Exceptions from drawing, such as before any data is set, are printed so that the grid
        // still shows.
        try {
            drawBezier(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Recomputes the same base width as the constructor.
        int width = ScreenUtil.screenWidthPx(getContext()) - ScreenUtil.dip2px(getContext(), 16f);

        // With seven or more points the width becomes (n + 1) eighths, e.g. 1032 px and 24 hours
        // give 3225 px. Without a day list, as at -1, the base width is kept.
        if (mType == 0) {
            if (mHourData.size() >= 7) {
                width = (width * (mHourData.size() + 1)) / 8;
            }
        } else if (mDayData != null) {
            if (mDayData.size() >= 7) {
                width = (width * (mDayData.size() + 1)) / 8;
            }
        }

        // Height is mEndLineY plus mMarginBottom, which leaves room for labels drawn 17 density
        // units below the last grid line; in the example this is 315 + 71 = 386.
        setMeasuredDimension(width, (((mLineCount - 1) * mSideHeight) + mMarginTop) + mMarginBottom);

    }

    /**
     * Only stores the value for the next data setter and does not redraw.
     */
    public void setCurrentAqi(int aqi) {
        mCurAqi = aqi;
    }

    /**
     * Switches to daily mode, rebuilds the points and resets the tip AQI to the first value; a
     * failure, such as an empty list, is printed and skipped. requestLayout is needed because the
     * width depends on the list size.
     */
    public void setDayData(List<DayData> dayData) {
        mDayData = dayData;
        mType = 1;
        try {
            initDayData();
            mCurIndexAqi = mDayValue[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestLayout();
    }

    /**
     * Does the same for hourly mode and also makes the first hour label the highlighted one.
     */
    public void setHourData(List<HourData> hourData) {
        mHourData = hourData;
        mType = 0;
        try {
            intHourData();
            mCurIndexAqi = mHourValue[0];
            mLastIndexHour = mCurrentIndexHour;
            mCurrentIndexHour = mHourTimes[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestLayout();
    }

    /**
     * Redraws only when getTipAqiTextLocationY has moved the highlight to another hour since the
     * last call.
     */
    public void updateCurIndexHourColor() {
        if (!TextUtils.equals(mLastIndexHour, mCurrentIndexHour)) {
            invalidate();
            mLastIndexHour = mCurrentIndexHour;
        }
    }

    /**
     * First-level midpoints between neighbouring data points, filled by initBezierPoints.
     */
    private List<Point> midList = new ArrayList<>();

    /**
     * Returns the background drawable for the AQI level of mCurIndexAqi.
     */
    public Drawable getAqiIndexBg() {
        return AqiUtils.getQqiLevelDrawable(getContext(), mCurIndexAqi);
    }


}

/*
 * Draws an air-quality dial: a 270-degree ring open at the bottom, seven ticks and labels for AQI
 * 0 to 500, a gradient arc with an end dot for the current reading, and the number with its level
 * text in the middle. setValue or setAqiValue turns a reading into progress 0-100 through
 * getProgress. The view then either jumps to that progress or starts a Handler loop that grows the
 * arc and the number and redraws. onSizeChanged must run before onDraw, since it sets the centre,
 * the label slots and the arc rectangle that drawing uses.
 */
package com.norromex.platform.companent.dashboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.norromex.chinalunar.R;
import com.norromex.platform.util.AqiUtils;
import com.norromex.platform.util.DeviceUtil;
import com.norromex.platform.util.DisplayUtils;

public class Dashboard2345View extends View {

    /**
     * Paired by index with aqiTextArray and with the mOutTextX/mOutTextY slots; drawOutText loops
     * over the coordinate array, so all four arrays must keep seven entries.
     */
    private final String[] aqiValArray = new String[]{"0", "50", "100", "150", "200", "300", "500"};
    private final String[] aqiTextArray = new String[]{"健康", "优", "良", "轻度", "中度", "重度", "严重"};

    private static final int MSG_REFRESH_PROGRESS = 0x10000;

    // 内圆仪表动画
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each tick moves the arc 2 progress points (5.4 degrees) and the number 9, then
            // queues the next tick 30 ms later; once progress reaches mDashProgress nothing more
            // is sent, so the loop stops by itself.
            if (msg.what == MSG_REFRESH_PROGRESS) {
                if (mCurrentProgress < mDashProgress) {
                    mCurrentProgress += 2;
                    mCurrentValue += 9;
                    if (mCurrentProgress >= mDashProgress) {
                        mCurrentProgress = mDashProgress;
                        mCurrentValue = mAqiValue;
                    }

                    // Both clamps are needed because the arc and the number move at different
                    // rates. For AQI 150 (progress 50) the number passes 150 after 17 ticks and is
                    // held while the arc runs 25 ticks. For AQI 500 the arc ends after 50 ticks
                    // with the number at 450, and the snap above sets it to 500.
                    if (mCurrentValue > mAqiValue) {
                        mCurrentValue = mAqiValue;
                    }

                    invalidate();
                    removeMessages(MSG_REFRESH_PROGRESS);
                    sendEmptyMessageDelayed(MSG_REFRESH_PROGRESS, 30L);
                }
            }
        }
    };

    private int mHeight, mWidth;
    private int mCenterX, mCenterY;
    private float mCircleMarginTop;
    private float mCircleMarginBottom;
    private float mCircleMarginHoriz;
    private float mCircleHalfBottomHeight;
    private float mContentHeight;

    private float mDensity;

    private final float mStartAngle = 135; // 起始角度
    private final float mSweepAngle = 270; // 绘制角度
    private float mDashWidth, lineBgWidth, mScaleMarkWidth;
    private int mLineColor, mScaleMarkColor;
    private RectF mScaleRectF;
    private float mLineRadius;
    private float mEndPointRadius;

    private Paint mPaintCenterValue; // 画中心数字
    private Paint mPaintCenterText; // 画中心文字
    private int mCenterValueColor, mCenterTextColor;
    private float mCenterValueSize, mCenterTextSize;

    private Paint outValuePaint; // 画外圈数字
    private int mOutValueColor;
    private float mOutValueSize;
    private float[] mOutTextX;
    private float[] mOutTextY;
    private Paint outTextPaint; // 画外圈文字
    private int mOutTextColor;
    private float mOutTextSize;

    private Paint lineBgPaint; // 画圆环背景
    private Paint mPaintScaleMark;
    private Paint dashPaint; // 画当前进度圆环


    private Paint mPaintEndPoint;

    /**
     * onDraw shows the two current values, which the animation moves toward the two target values
     * below.
     */
    private float mCurrentProgress;
    private int mCurrentValue;
    private float mDashProgress;
    private int mAqiValue;

    private boolean mIsNeedAniSmooth;

    public Dashboard2345View(Context context) {
        this(context, null);
    }

    public Dashboard2345View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Dashboard2345View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The width and radius defaults are raw pixels, while the text-size defaults are scaled by
        // screen density.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DashboardView);

        mDensity = DisplayUtils.getScreenDensity(context);
        mDashWidth = a.getDimension(R.styleable.DashboardView_dashWidth, 10);
        lineBgWidth = a.getDimension(R.styleable.DashboardView_lineWidth, 3);
        mScaleMarkWidth = a.getDimension(R.styleable.DashboardView_scaleMarkWidth, 3);
        mLineColor = a.getColor(R.styleable.DashboardView_lineColor, 0x0);
        mScaleMarkColor = a.getColor(R.styleable.DashboardView_scaleMarkColor, 0x0);
        mLineRadius = a.getDimension(R.styleable.DashboardView_lineRadius, 50);
        mEndPointRadius = a.getDimension(R.styleable.DashboardView_endPointRadius, 0);
        mCenterValueColor = a.getColor(R.styleable.DashboardView_centerValueColor, Color.parseColor("#fefefe"));
        mCenterTextColor = a.getColor(R.styleable.DashboardView_centerTextColor, Color.parseColor("#ffffff"));
        mOutValueColor = a.getColor(R.styleable.DashboardView_outValueColor, Color.parseColor("#ccffffff"));
        mOutTextColor = a.getColor(R.styleable.DashboardView_outTextColor, Color.parseColor("#99ffffff"));

        mCenterValueSize = a.getDimension(R.styleable.DashboardView_centerValueSize, (float) (63 * mDensity));
        mCenterTextSize = a.getDimension(R.styleable.DashboardView_centerTextSize, (float) (19 * mDensity));
        mOutValueSize = a.getDimension(R.styleable.DashboardView_outValueSize, (float) (11 * mDensity));
        mOutTextSize = a.getDimension(R.styleable.DashboardView_outTextSize, (float) (10 * mDensity));

        a.recycle();

        float rectNum = 2.5f;
        mCircleMarginTop = (float) (mLineRadius / rectNum);
        mCircleMarginBottom = (float) (mLineRadius / 4.5);
        mCircleMarginHoriz = (float) (mLineRadius / rectNum);

        // The ring ends 45 degrees below the horizontal, so it reaches R·cos 45 below the centre.
        // With the default R of 50 px the content height is 20 + 50 + 35.4 + 11.1, about 116.5 px.
        mCircleHalfBottomHeight = (float) (mLineRadius * Math.cos(Math.toRadians(45)));
        mContentHeight = mCircleMarginTop + mLineRadius + mCircleHalfBottomHeight + mCircleMarginBottom;

        mPaintCenterValue = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintCenterValue.setTextSize(mCenterValueSize);
        mPaintCenterValue.setColor(mCenterValueColor);
        mPaintCenterValue.setStyle(Paint.Style.FILL);

        mPaintCenterText = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintCenterText.setTextSize(mCenterTextSize);
        mPaintCenterText.setColor(mCenterTextColor);

        outValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outValuePaint.setTextSize(mOutValueSize);
        outValuePaint.setColor(mOutValueColor);

        outTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outTextPaint.setTextSize(mOutTextSize);
        outTextPaint.setColor(mOutTextColor);


        lineBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lineBgPaint.setColor(mLineColor);
        lineBgPaint.setStyle(Paint.Style.STROKE);
        lineBgPaint.setStrokeWidth(lineBgWidth);

        mPaintScaleMark = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintScaleMark.setStrokeWidth(mScaleMarkWidth);
        mPaintScaleMark.setColor(mScaleMarkColor);

        /* SweepGradient(float cx, float cy, int[] colors, float[] positions)
         * @param cx  渐变中心的x坐标
         * @param cy  渐变中心的y坐标
         * @param colors  渐变的颜色数组
         * @param positions  指定每个颜色的位置，取0-1，0代表开始位置，1代表结束位置
         */
        SweepGradient sweepGradient = new SweepGradient(0, 0,
                new int[]{ContextCompat.getColor(context, R.color.aqi_level_1),
                        ContextCompat.getColor(context, R.color.aqi_level_2),
                        ContextCompat.getColor(context, R.color.aqi_level_3),
                        ContextCompat.getColor(context, R.color.aqi_level_4),
                        ContextCompat.getColor(context, R.color.aqi_level_5),
                        ContextCompat.getColor(context, R.color.aqi_level_6),
                        Color.TRANSPARENT,
                        ContextCompat.getColor(context, R.color.aqi_level_1)}
                , null);

        // The gradient is centred at 0,0 because the arc and the dot are drawn after translating
        // to the circle centre. Its eight colours spread evenly round a full turn, starting at the
        // rotated arc start, so the 270-degree arc covers three quarters of them and the dot
        // matches the arc colour at its tip.
        mPaintEndPoint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintEndPoint.setShader(sweepGradient);
        mPaintEndPoint.setStyle(Paint.Style.FILL);

        dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashPaint.setColor(Color.WHITE);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(mDashWidth);

        // 圆角笔触
        dashPaint.setStrokeCap(Paint.Cap.ROUND);
        dashPaint.setShader(sweepGradient);
    }

    private void drawCenterText(Canvas canvas) {
        // The number shows the animated mCurrentValue, but the level text uses the final
        // mAqiValue, so the text is right from the first frame.
        String topText = mCurrentValue + "";
        float value = mPaintCenterValue.measureText(topText);
        canvas.drawText(topText, mCenterX - value / 2, mCenterY - 3 * mDensity, mPaintCenterValue);

        String text = AqiUtils.aqiText(mAqiValue);
        value = mPaintCenterText.measureText(text);
        canvas.drawText(text, mCenterX - value / 2, mCenterY + 23 * mDensity, mPaintCenterText);
    }

    private void drawDash(Canvas canvas) {
        canvas.save();
        // After translating and rotating by 135 degrees, angle 0 is the lower-left start of the
        // ring; progress 50 sweeps 135 degrees, up to the top.
        canvas.translate(mCenterX, mCenterY);
        canvas.rotate(mStartAngle);
        canvas.drawArc(mScaleRectF, 0, mMeasureCurrent(), false, dashPaint);
        canvas.restore();
    }

    private void drawEndPoint(Canvas canvas) {
        canvas.save();
        canvas.translate(mCenterX, mCenterY);
        canvas.rotate(mStartAngle);

        // The dot uses the arc's sweep angle at ring radius, so it sits on the arc's end; with the
        // default mEndPointRadius of 0 it has no size.
        float angle = mMeasureCurrentPoint();
        double radian = Math.toRadians(angle);
        float x = (float) (mLineRadius * Math.cos(radian));
        float y = (float) (mLineRadius * Math.sin(radian));

        canvas.drawCircle(x, y, mEndPointRadius, mPaintEndPoint);
        canvas.restore();
    }

    private void drawOutText(Canvas canvas) {


        float valueWidth;
        float textWidth;
        for (int i = 0; i < mOutTextX.length; i++) {
            valueWidth = outValuePaint.measureText(aqiValArray[i]);
            textWidth = outTextPaint.measureText(aqiTextArray[i]);
            canvas.drawText(aqiValArray[i], mOutTextX[i] - valueWidth / 2, mOutTextY[i], outValuePaint);
            canvas.drawText(aqiTextArray[i], mOutTextX[i] - textWidth / 2, mOutTextY[i] + mOutTextSize + mDensity * 1, outTextPaint);
        }
    }

    private void drawScale(Canvas canvas) {
        canvas.save();
        canvas.translate(mCenterX, mCenterY);
        canvas.rotate(mStartAngle);
        // 绘制圆环背景
        canvas.drawArc(mScaleRectF, 0, mSweepAngle, false, lineBgPaint);
        canvas.restore();
    }

    private void drawScaleMark(Canvas canvas) {
        canvas.save();
        // Rotating -45 degrees moves the left-side tick to the ring start. The loop then draws and
        // turns 45 degrees seven times, so the 5 dp inward ticks fall on the seven label angles.
        canvas.rotate(-45, mCenterX, mCenterY);
        canvas.drawLine(mCenterX - mLineRadius, mCenterY, mCenterX - mLineRadius + mDensity * 5, mCenterY, mPaintScaleMark);
        for (int i = 0; i < 7; i++) {
            canvas.drawLine(mCenterX - mLineRadius, mCenterY, mCenterX - mLineRadius + mDensity * 5, mCenterY, mPaintScaleMark);
            canvas.rotate(45, mCenterX, mCenterY);
        }
        canvas.restore();
    }


    // AQI换算为进度(0-100)
    private float getProgress(float value) {
        // The raw reading is stored as an int here, as a side effect, before setProgress copies
        // mAqiValue.
        mAqiValue = (int) value;
        // This mapping puts each labelled AQI on a 45-degree tick. AQI 50 gives 16.7 (45 degrees)
        // and 150 gives 50 (135 degrees). AQI 300 gives (300+200)/6 = 83.3 and 500 gives
        // (500+700)/12 = 100. The pieces meet at 200 and 300, and anything above 500 is pinned to
        // 100.
        if(value <= 200) {
            value = value / 3;
        } else if(value <= 300) {
            value = (value + 200) / 6;
        } else if (value <= 500) {
            value = (value + 700) / 12;
        } else {
            value = 100;
        }
        return value;
    }


    // 初始化数据
    private void setProgress(float progress) {
        // Jumping to the target also ends a running animation, since the next tick finds the
        // progress already reached and sends nothing more.
        mDashProgress = progress;
        mCurrentProgress = mDashProgress;
        mCurrentValue = mAqiValue;
        invalidate();
    }

    private void setProgressSmooth(float progress) {
        mDashProgress = progress;
        // Restarts from zero and runs the first tick after 100 ms; for a target of 0 that tick
        // does nothing.
        mCurrentProgress = 0;
        mCurrentValue = 0;
        invalidate();

        mHandler.sendEmptyMessageDelayed(MSG_REFRESH_PROGRESS, 100);
    }

    public boolean isNeedAniSmooth() {
        return mIsNeedAniSmooth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each step paints over the one before, so the text ends up above the arcs.
        drawScale(canvas);
        drawScaleMark(canvas);
        drawDash(canvas);
        drawEndPoint(canvas);
        drawCenterText(canvas);
        drawOutText(canvas);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Only an exact size is taken; in any other mode the content size is used, e.g. a width of
        // (50 + 20) × 2 = 140 px with the defaults.
        if (widthMode == MeasureSpec.EXACTLY) {
            // 准确的数值
            mWidth = widthSize;
        } else {
            mWidth = (int) (mLineRadius + mCircleMarginHoriz) * 2;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            mHeight = heightSize;
        } else {
            mHeight = (int) mContentHeight;
        }

        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // 获得view的中心坐标
        // 因为控件留了一些空间给圆，所以圆的中心和view的中心点，x点位置一致，而y点需要在上面
        mCenterX = w / 2;
        // The centre keeps the same fraction of the height as in the content layout, using mHeight
        // from onMeasure; for R = 50 and a height of 116 that is 116 × 70 / 116.5, about 69.
        mCenterY = (int) (mHeight * (mCircleMarginTop + mLineRadius) / mContentHeight);

        float addXY = 16 * mDensity;
        float rFixed = mLineRadius + addXY;
        // Dividing by 1.414 approximates rFixed·cos 45 for the diagonal slots. rFixed puts the
        // labels 16 dp outside the ring, and the extra dp terms push the top, side and upper slots
        // further out.
        float actualT = rFixed / 1.414f;
        float xLeft = actualT * 5f / 4;
        float addY = actualT * 4 / 5;

        // 外圈文字的坐标
        mOutTextX = new float[]{
                mCenterX - xLeft,
                mCenterX - rFixed,
                mCenterX - actualT  - 9 * mDensity,
                mCenterX,
                mCenterX + actualT  + 9 * mDensity,
                mCenterX + rFixed + 4 * mDensity,
                mCenterX + xLeft };
        mOutTextY = new float[]{
                mCenterY + addY,
                mCenterY,
                mCenterY - actualT,
                mCenterY - rFixed - 8 * mDensity,
                mCenterY - actualT,
                mCenterY,
                mCenterY + addY};

        mScaleRectF = new RectF(-mLineRadius, -mLineRadius, mLineRadius, mLineRadius);


    }

    private float mMeasureCurrent() {
        return mCurrentProgress * mSweepAngle / 100;
    }

    private float mMeasureCurrentPoint() {
        return mCurrentProgress * mSweepAngle / 100;
    }

    public void setAqiValue(float value) {
        // Never animates, whatever setNeedAniSmooth has set.
        setProgress(getProgress(value));
    }


    public void setNeedAniSmooth(boolean needAniSmooth) {
        mIsNeedAniSmooth = needAniSmooth;
    }

    public void setValue(float value) {

        // 特殊设备上对150做微调
        if(value == 150 && DeviceUtil.specialEquipment()) {
            // When DeviceUtil.specialEquipment() returns true, an exact 150 becomes 150.2, giving
            // progress of about 50.07. The shown number stays 150 after the int cast.
            value = 150.2f;
        }
        if(mIsNeedAniSmooth) {
            setProgressSmooth(getProgress(value));
        } else {
            setProgress(getProgress(value));
        }

    }
}

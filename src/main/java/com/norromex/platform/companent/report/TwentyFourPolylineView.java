/*
 * Draws a three-point line across the view at its left edge, centre and right edge, with a white
 * dot and a text label at the centre point. setData stores the values and redraws. onDraw maps
 * each value between the lowest and highest onto the height left after the top and bottom margins,
 * then draws only when all four data fields are non-null. A null first or third value switches to
 * a shorter line, and x positions are mirrored in right-to-left layouts.
 */
package com.norromex.platform.companent.report;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.norromex.platform.util.DisplayUtils;

/**
 * 24小时天气趋势折线
 *
 */
public class TwentyFourPolylineView extends View {
    private static final float MARGIN_TOP_DIP = 24;
    private static final float MARGIN_BOTTOM_DIP = 12;
    private static final float POLYLINE_SIZE_DIP = 1.5f;
    // polyline文字距离折线的高度
    private static final float TEXT_MARGIN_DIP = 2;
    // polyline的textSize
    private static final float POLYLINE_TEXT_SIZE_DIP = 14;

    private int marginTop;
    private int marginBottom;
    private int polylineWidth;
    private int textMargin;

    // 三个点的y坐标
    private int[] polylineY;
    private Paint paint;
    private Path path;

    private int polylineTextSize; // 24小时天气趋势折线上方的文字大小

    /**
     * Starts as three nulls, but setData replaces it with the caller's array. That array should
     * hold exactly three entries, since polylineY has three slots and drawing reads indices 0 to
     * 2.
     */
    private Float[] polylineValueArray; // 24小时天气趋势三个点的数值

    private String polylineValStr;
    /**
     * Together with the lowest value this sets the vertical scale. The highest value maps to the
     * top margin and the lowest to the bottom margin.
     */
    private Float highestPolylineValue; // 24小时天气趋势的最高值
    private Float lowestPolylineValue; // 24小时天气趋势的最低值

    // polyline线的颜色
    private int lineColor;
    // polyline上方text颜色
    private int textColor;

    public TwentyFourPolylineView(Context context) {
        super(context);
        polylineValueArray = new Float[3];
        polylineY = new int[3];
        initialize();
    }

    public TwentyFourPolylineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        polylineValueArray = new Float[3];
        polylineY = new int[3];
        initialize();
    }

    public TwentyFourPolylineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        polylineValueArray = new Float[3];
        polylineY = new int[3];
        initialize();
    }

    // 动态设置折线数值
	public void setData(Float[] polylineValueArray, String polylineValStr, Float highestPolylineValue,
			Float lowestPolylineValue) {
		this.polylineValueArray = polylineValueArray;
		this.polylineValStr = polylineValStr;
		this.highestPolylineValue = highestPolylineValue;
		this.lowestPolylineValue = lowestPolylineValue;
		invalidate();
	}

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recomputed on every draw, so a size change takes effect without new data.
        computeHeightYCoordinate(getMeasuredHeight() - marginTop - marginBottom); // 此处为折线的高度
        if (highestPolylineValue != null && lowestPolylineValue != null && polylineValueArray != null
                && polylineValStr != null) {
            drawPolyLine(canvas); // 绘制polyline三个点的折线
        }
    }

    /**
	 * 绘制折线并在折线上绘制文字
	 */
    private void drawPolyLine(Canvas canvas) {
        // Both ends are present: the line runs left edge, centre, right edge.
        if (polylineValueArray[0] != null && polylineValueArray[2] != null) {
            paint.setShader(null); // 取消渐变色
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(polylineWidth);
            paint.setColor(lineColor); // 画线的颜色
            path.reset();
            path.moveTo(getRTLCompactX(0), polylineY[0]);
            path.lineTo(getRTLCompactX((float) (getMeasuredWidth() / 2.0)), polylineY[1]);
            path.lineTo(getRTLCompactX(getMeasuredWidth()), polylineY[2]);
            canvas.drawPath(path, paint);

            Paint maskPaint = new Paint();
            maskPaint.setStyle(Paint.Style.FILL);
            maskPaint.setColor(Color.WHITE);
            // The dot radius is 8 raw pixels, not dip, so it does not scale with density.
            canvas.drawCircle(getRTLCompactX((float) (getMeasuredWidth() / 2.0)), polylineY[1], 8, maskPaint);
        } else if (polylineValueArray[0] == null) {
            paint.setShader(null); // 取消渐变色
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(polylineWidth);
            paint.setColor(lineColor); // 画线的颜色
            path.reset();
            path.moveTo(getRTLCompactX((float) (getMeasuredWidth() / 2.0)), polylineY[1]);
            if (polylineValueArray[2] != null) {
                path.lineTo(getRTLCompactX(getMeasuredWidth()), polylineY[2]);
            }
            canvas.drawPath(path, paint);

            Paint maskPaint = new Paint();
            maskPaint.setStyle(Paint.Style.FILL);
            maskPaint.setColor(Color.WHITE);
            canvas.drawCircle(getRTLCompactX((float) (getMeasuredWidth() / 2.0)), polylineY[1], 8, maskPaint);
        } else {
            paint.setShader(null); // 取消渐变色
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(polylineWidth);
            paint.setColor(lineColor); // 画线的颜色
            path.reset();
            path.moveTo(getRTLCompactX(0), polylineY[0]);
            path.lineTo(getRTLCompactX((float) (getMeasuredWidth() / 2.0)), polylineY[1]);
            canvas.drawPath(path, paint);

            Paint maskPaint = new Paint();
            maskPaint.setStyle(Paint.Style.FILL);
            maskPaint.setColor(Color.WHITE);
            canvas.drawCircle(getRTLCompactX((float) (getMeasuredWidth() / 2.0)), polylineY[1], 10, maskPaint);
        }

        paint.setColor(textColor); // 文字颜色
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER); // 文字居中对齐
        paint.setTextSize(polylineTextSize); // 设置polyline上方文字大小
        // Puts the text's lowest glyph extent textMargin above the centre point, so descenders
        // never touch the line.
        canvas.drawText(polylineValStr, getRTLCompactX((float) (getMeasuredWidth() / 2.0)),
                polylineY[1] - paint.getFontMetrics().bottom - textMargin, paint);
        // paint is shared with the line drawing, so the shadow is cleared before the next draw.
        paint.setShadowLayer(0, 0, 0, 0); // 取消阴影
    }

    private void initialize() {
        // 初始化polyline和polyline文字颜色
        lineColor = Color.RED;
        textColor = Color.WHITE;

        // 初始化24小时趋势折线尺寸
        marginTop = (int) DisplayUtils.dpToPx(getContext(), MARGIN_TOP_DIP);
        marginBottom = (int) DisplayUtils.dpToPx(getContext(), MARGIN_BOTTOM_DIP);
        polylineTextSize = (int) DisplayUtils.dpToPx(getContext(), POLYLINE_TEXT_SIZE_DIP); //初始化polyline上方文字大小
        polylineWidth = (int) DisplayUtils.dpToPx(getContext(), POLYLINE_SIZE_DIP);
        textMargin = (int) DisplayUtils.dpToPx(getContext(), TEXT_MARGIN_DIP);
        paint = new Paint();
        paint.setStrokeCap(Paint.Cap.ROUND); // 设置线条末端为圆形
        paint.setAntiAlias(true);
        path = new Path();
    }

    private void drawTimeLine(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(Color.YELLOW);
        canvas.drawLine(getMeasuredWidth() / 2.0f, marginTop, getMeasuredWidth() / 2.0f,
                getMeasuredHeight() - marginBottom, paint);
    }

    public int getMarginTop() {
        return marginTop;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    // 自定polyline颜色
    public void setLineColor(int lineColor ){
        this.lineColor = lineColor;
        invalidate();
    }

    // 自定polyline上方文字颜色
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    private float getRTLCompactX(float beforeTransformX) {
        // Mirrors x around the view width. For example, 0 becomes the measured width in RTL.
        if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) { // for RTL, View.LAYOUT_DIRECTION_RTL = 1
            return getMeasuredWidth() - beforeTransformX;
        } else {
            return beforeTransformX;
        }
    }

	/**
	 * 计算单个点对应的y坐标
	 */
    private int computeSingleCoordinate(float effectiveHeightY, float pointValue, float highestPolylineValue, float lowestPolylineValue) {
        // Example: height 200, marginBottom 12, effective height 100, value 25, range 20 to 30
        // gives 200 - 12 - 100 × 0.5 = 138.
        return (int) (getMeasuredHeight() - marginBottom - effectiveHeightY * (pointValue - lowestPolylineValue) / (highestPolylineValue - lowestPolylineValue));
    }
    
    private void computeHeightYCoordinate(float effectiveHeightY) {
        if (highestPolylineValue == null || lowestPolylineValue == null || polylineValueArray == null)
            return;
        for (int i = 0; i < polylineValueArray.length; ++i) {
            // A null value gets y 0. drawPolyLine's branches leave out a null point at index 0 or
            // 2.
            if (polylineValueArray[i] == null) { 
                polylineY[i] = 0;
            } else {
                polylineY[i] = computeSingleCoordinate(effectiveHeightY, polylineValueArray[i], highestPolylineValue, lowestPolylineValue);
            }
        }
    }
}

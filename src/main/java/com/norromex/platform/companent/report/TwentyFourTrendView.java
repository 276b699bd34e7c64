/*
 * Lays out one hourly column from top to bottom: hour text, an optional weather icon, condition
 * text, an optional TwentyFourPolylineView child, then quality text with a marker drawn below it.
 * onMeasure stacks these parts and stores each baseline and offset in fields. onLayout and onDraw
 * only read those fields, so they depend on a prior measure pass. The size comes from setWidth and
 * setHeight, floored to 56 by 128 dp. The measure specs passed in are not used.
 */
package com.norromex.platform.companent.report;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.norromex.chinalunar.R;
import com.norromex.platform.util.DisplayUtils;

public class TwentyFourTrendView extends ViewGroup {

    private int iconSize;
    private TwentyFourPolylineView twentyFourPolylineView;
    private String hourText; // 24小时天气视图：小时text
    private String weatherConditionText; // 24小时天气视图：气候现象条件text
    private String qualityText;
    private float iconTop;
    private float iconLeft;
    /**
     * Y offset of the polyline child. It is set in onMeasure and used by onLayout.
     */
    private float pliylineViewTop;
    private Drawable wetherIconDrawable;

    private int qualityTextColor;
    private int contentColor;

    /**
     * Requested width. The default of 0 means the minimum width is used.
     */
    private float width;
    private float height;

    private float hourTextBaseLine;
    private float weatherConditionTextBaseLine;
    private float qualityTextBaseLine;
    /**
     * Baseline of the marker under the quality text. It is set in onMeasure.
     */
    private float qualityIconBaseLine;

    private Paint qualityPaint;
    private Paint qualityLevelLinePaint;
    private Paint paint;

    /**
     * In dp, converted to pixels in onMeasure.
     */
    private static final int MIN_ITEM_HEIGHT = 128;
    private static final int MIN_ITEM_WIDTH = 56;

    private static final int TEXT_MARGIN_DIP = 4;
    private static final float MARGIN_BOTTOM_DIP = 8;
    private static final int ICON_MARGIN_DIP = 8;
    private static final int ICON_SIZE_DIP = 32;

    public TwentyFourTrendView(Context context) {
        super(context);
        initialize();
    }

    public TwentyFourTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public TwentyFourTrendView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    public TwentyFourTrendView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    private void initialize() {
        // A ViewGroup skips onDraw by default, and this class paints its own text and icon.
        setWillNotDraw(false); // 需要调用onDraw
        paint = new Paint();
        paint.setAntiAlias(true); // 抗锯齿
        // 24小时天气时间文字
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.content_text_size));
        paint.setTextAlign(Paint.Align.CENTER); // 文字居中
        setTextColor(Color.BLACK); // 文字颜色
        setQualityTextColor(Color.WHITE); // 气候质量颜色

        // AQI的上方的aqi文字
        qualityPaint = new Paint();
        qualityPaint.setAntiAlias(true);
        qualityPaint
                .setTextSize(getResources().getDimensionPixelSize(R.dimen.compat_twenty_four_trend_aqi_text_size));
        qualityPaint.setTextAlign(Paint.Align.CENTER);

        // 画AQI的level
        int STYLE = Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG;
        qualityLevelLinePaint = new Paint(STYLE);
        qualityLevelLinePaint.setAntiAlias(true);
        qualityLevelLinePaint.setTextSize(
                getResources().getDimensionPixelSize(R.dimen.compat_twenty_four_trend_aqi_line_size));
        qualityLevelLinePaint.setTextAlign(Paint.Align.CENTER);

        width = 0;
        height = 0;
        iconSize = (int) DisplayUtils.dpToPx(getContext(), ICON_SIZE_DIP);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (twentyFourPolylineView != null) {
            // The child spans the full measured width from x 0, starting at the offset computed in
            // onMeasure.
            twentyFourPolylineView.layout(0, (int)pliylineViewTop, twentyFourPolylineView.getMeasuredWidth(),
                    (int)pliylineViewTop + twentyFourPolylineView.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // setWidth and setHeight only store values. They apply on the next measure, and the dp
        // minimums win when the stored values are smaller.
        width = Math.max(DisplayUtils.dpToPx(getContext(), MIN_ITEM_WIDTH), width);
        height = Math.max(DisplayUtils.dpToPx(getContext(), MIN_ITEM_HEIGHT), height);

        float textMargin = DisplayUtils.dpToPx(getContext(), TEXT_MARGIN_DIP);
        float iconMargin = DisplayUtils.dpToPx(getContext(), ICON_MARGIN_DIP);
        float marginBottom = DisplayUtils.dpToPx(getContext(), MARGIN_BOTTOM_DIP);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        
        float priorViewHeight = 0;
        priorViewHeight += textMargin;
        // fontMetrics.top is negative, so subtracting it drops the baseline far enough that
        // ascenders start at priorViewHeight.
        hourTextBaseLine = priorViewHeight - fontMetrics.top;
        priorViewHeight += fontMetrics.bottom - fontMetrics.top + textMargin;

        // Icon space is reserved only while a drawable is set. This is why setWetherIconDrawable
        // requests a layout when that presence changes.
        if (wetherIconDrawable != null) {
            priorViewHeight += iconMargin;
            iconTop = priorViewHeight;
            iconLeft = (width - iconSize) / 2;
            priorViewHeight += iconSize + iconMargin;
        }

        priorViewHeight += textMargin;
        weatherConditionTextBaseLine = priorViewHeight- fontMetrics.top;
        priorViewHeight += fontMetrics.bottom - fontMetrics.top + textMargin;
        pliylineViewTop = priorViewHeight;

        int heightCompact = 0;
        int heightMeasureSpecCompact = 0;
        if (twentyFourPolylineView != null) {    
            // The child gets what is left after the bottom margin and room for two text rows.
            // Example: line height 16, margins 4 and 8, no icon, height 128: priorViewHeight = 48,
            // so the child gets 128 - 48 - 8 - 40 = 32.
            heightCompact = (int) (height - priorViewHeight
                        - marginBottom - 2 * (textMargin + fontMetrics.bottom - fontMetrics.top));
            heightMeasureSpecCompact = MeasureSpec.makeMeasureSpec(heightCompact, MeasureSpec.EXACTLY);
        }

        // Without a child heightCompact stays 0, so the quality text follows the condition text
        // directly.
        priorViewHeight += heightCompact;
        priorViewHeight += textMargin;
        qualityTextBaseLine = priorViewHeight - fontMetrics.top;
        // This works out to the quality baseline plus three quarters of a line height. For a 16 px
        // line, the marker sits 12 px lower.
        qualityIconBaseLine =  priorViewHeight + (fontMetrics.bottom - fontMetrics.top) - fontMetrics.top - (fontMetrics.bottom - fontMetrics.top) / 4;

        if (twentyFourPolylineView != null) {
            // Both dimensions are EXACTLY, so the child takes the column width and the computed
            // height.
            twentyFourPolylineView.measure(MeasureSpec.makeMeasureSpec((int) width, MeasureSpec.EXACTLY),
                                            heightMeasureSpecCompact);
        }
        setMeasuredDimension((int) width, (int) height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (hourText != null) {
            paint.setColor(contentColor);
            canvas.drawText(hourText, getMeasuredWidth() / 2.0f, hourTextBaseLine, paint);
        }

        if (wetherIconDrawable != null) {
            // The drawable's bounds start at 0,0, so translating places it at iconLeft, iconTop.
            // The canvas is then restored for the text drawn next.
            int saveCount = canvas.save();
            canvas.translate(iconLeft, iconTop);
            wetherIconDrawable.draw(canvas);
            canvas.restoreToCount(saveCount);
        }

        if (weatherConditionText != null) {
            paint.setColor(contentColor);
            canvas.drawText(weatherConditionText, getMeasuredWidth() / 2.0f, weatherConditionTextBaseLine, paint);
        }

        // The marker is drawn only together with the quality text.
        if (qualityText != null) {
            qualityPaint.setColor(contentColor);
            canvas.drawText(qualityText, getMeasuredWidth() / 2.0f, qualityTextBaseLine, qualityPaint);

            qualityLevelLinePaint.setColor(qualityTextColor);
            canvas.drawText("\u4e00", getMeasuredWidth() / 2.0f, qualityIconBaseLine, qualityLevelLinePaint);
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Lets invalidations coming from the icon's callback redraw this view.
        return who == wetherIconDrawable || super.verifyDrawable(who);
    }

    public TwentyFourPolylineView getTwentyFourPolylineView() {
        return twentyFourPolylineView;
    }

    /**
     * A null argument is ignored. Otherwise the new view replaces every existing child.
     */
    public void setTwentyFourPolylineView(TwentyFourPolylineView twentyFourPolylineView) {
        if (twentyFourPolylineView != null) {
            this.twentyFourPolylineView = twentyFourPolylineView;
            removeAllViews();
            addView(twentyFourPolylineView);
            requestLayout();
        }
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setTextColor(int textColor) {
        this.contentColor = textColor;
        invalidate();
    }

    public void setQualityTextColor(int textColor) {
        this.qualityTextColor = textColor;
        invalidate();
    }

    public void setWetherIconDrawable(Drawable wetherIconDrawable) {
        boolean layoutRequested = false;
        // Records whether there was no icon before. If that state differs from the new one, the
        // icon row appears or disappears, so a layout is needed; otherwise a redraw is enough.
        // Example: null to a drawable gives true != false, so a layout is requested.
        layoutRequested = this.wetherIconDrawable == null;
        this.wetherIconDrawable = wetherIconDrawable;

        if (this.wetherIconDrawable != null) {
            wetherIconDrawable.setVisible(true, true);
            wetherIconDrawable.setCallback(this);
            // The bounds are in local coordinates, and onDraw's translation positions them.
            wetherIconDrawable.setBounds(0, 0, iconSize, iconSize);
        }
        if (layoutRequested != (this.wetherIconDrawable == null)) {
            requestLayout();
        } else {
            invalidate();
        }
    }

    public void setHourText(String hourText) {
        this.hourText = hourText;
        invalidate();
    }

    public void setQualityText(String text) {
        qualityText = text;
        invalidate();
    }

    public void setWeatherConditionText(String text) {
        weatherConditionText = text;
        invalidate();
    }
}

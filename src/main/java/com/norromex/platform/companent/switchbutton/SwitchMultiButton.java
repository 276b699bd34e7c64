/*
 * Draws a row of equal-width segments set up from XML attributes: colors, corner radius, stroke
 * width, text size and an optional asset font path. onDraw insets the outline by half the stroke
 * so it stays inside the view. The selected segment is filled and gets white text; the others use
 * the selected color, or the disable color when the view is disabled. A release picks the segment
 * under the finger through setSelectedTab, which redraws and notifies.
 */
package com.norromex.platform.companent.switchbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.norromex.chinalunar.R;

/**
 * 分段切换按钮：switchTabs 给出各段文字，选中段以 selectedColor 填充，其余段描边。
 * 点击一段或 setSelectedTab 都会通知 OnSwitchListener。
 */
public class SwitchMultiButton extends View {

    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private String[] tabs = new String[0];
    private int selectedTab;
    private int selectedColor;
    private int disableColor;
    private float strokeRadius;
    private OnSwitchListener onSwitchListener;

    public SwitchMultiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The TypedArray is recycled once every value is read; the text entries are copied to
        // Strings afterwards.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwitchMultiButton);
        float density = getResources().getDisplayMetrics().density;
        selectedColor = a.getColor(R.styleable.SwitchMultiButton_selectedColor, 0xFFE0463C);
        disableColor = a.getColor(R.styleable.SwitchMultiButton_disableColor, 0xFF999999);
        selectedTab = a.getInt(R.styleable.SwitchMultiButton_selectedTab, 0);
        strokeRadius = a.getDimension(R.styleable.SwitchMultiButton_strokeRadius, 4 * density);
        float strokeWidth = a.getDimension(R.styleable.SwitchMultiButton_strokeWidth, density);
        float textSize = a.getDimension(R.styleable.SwitchMultiButton_textSize, 14 * getResources().getDisplayMetrics().scaledDensity);
        CharSequence[] texts = a.getTextArray(R.styleable.SwitchMultiButton_switchTabs);
        String typeface = a.getString(R.styleable.SwitchMultiButton_typeface);
        a.recycle();
        if (texts != null) {
            tabs = new String[texts.length];
            for (int i = 0; i < texts.length; i++) {
                tabs[i] = texts[i].toString();
            }
        }
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(selectedColor);
        fillPaint.setColor(selectedColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        if (typeface != null) {
            textPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), typeface));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted height is twice the font's line spacing; resolveSize fits it to the parent's
        // limit.
        int height = (int) (textPaint.getFontSpacing() * 2);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (tabs.length == 0) {
            return;
        }
        float half = strokePaint.getStrokeWidth() / 2;
        // Example: width 301, stroke 1 and three tabs give half 0.5 and tabs 100 wide, running
        // from x 0.5 to 300.5.
        float tabWidth = (getWidth() - 2 * half) / tabs.length;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Shifting by half of ascent plus descent centers the glyphs vertically in the view.
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2;
        for (int i = 0; i < tabs.length; i++) {
            rect.set(half + i * tabWidth, half, half + (i + 1) * tabWidth, getHeight() - half);
            if (i == selectedTab) {
                // The fill goes first so the stroke draws over its edge.
                canvas.drawRoundRect(rect, strokeRadius, strokeRadius, fillPaint);
            }
            canvas.drawRoundRect(rect, strokeRadius, strokeRadius, strokePaint);
            textPaint.setColor(i == selectedTab ? 0xFFFFFFFF : isEnabled() ? selectedColor : disableColor);
            canvas.drawText(tabs[i], rect.centerX(), baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when disabled or empty lets the touch go to other views; otherwise every
        // event is claimed so that the ACTION_UP arrives.
        if (!isEnabled() || tabs.length == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The hit width uses the full view width: width 300, three tabs and x 250 give 2; a
            // release past either edge is clamped to the nearest tab.
            int index = (int) (event.getX() / (getWidth() / (float) tabs.length));
            setSelectedTab(Math.max(0, Math.min(tabs.length - 1, index)));
        }
        return true;
    }

    public void setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
        invalidate();
        if (onSwitchListener != null) {
            // The listener fires on every call, including for the tab already selected; an index
            // at or past the tab count reports empty text.
            onSwitchListener.onSwitch(selectedTab, tabs.length > selectedTab ? tabs[selectedTab] : "");
        }
    }

    public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
        this.onSwitchListener = onSwitchListener;
    }

    public interface OnSwitchListener {
        void onSwitch(int position, String tabText);
    }
}

/*
 * A month grid view: a weekday header row, then six rows of seven cells that start on the Sunday
 * on or before the 1st. Only days of the shown month are drawn, each with its Gregorian number and
 * a lunar label from MicroLunar. The state is year, month and selected. Flings change the month
 * through showMonth, and taps map to a day through dayAt and then select. scrollToCalendar sets
 * the month and selects directly. select redraws and tells the listener, with isClick telling taps
 * from calls. Flipping months leaves the selection as it is, so its mark shows only while its
 * month is on screen.
 */
package com.norromex.platform.companent.flyme;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.norromex.chinalunar.R;
import com.norromex.platform.companent.micro.MicroLunar;

import java.util.Calendar;

/**
 * 月历：每天显示公历日期和农历（节日、节气，或初一处的月份，或农历日）；标出今天与选中的一天。
 * 左右滑动翻月，点击选日；选中一天（含 scrollToCalendar）时通知 OnCalendarSelectListener。
 */
public class FlymeCalendarView extends View {

    private static final int COLUMNS = 7;
    private static final int ROWS = 6;
    private final Paint numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint lunarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Seven weekday labels, Sunday first, in the same order as the columns built from firstCell.
     */
    private final String[] weekNames;
    private final GestureDetector gestureDetector;
    /**
     * The shown year and month; month is 1-12.
     */
    private int year;
    private int month;
    /**
     * Starts as today and is only replaced through select, so it is never null in onDraw.
     */
    private FlymeCalendar selected;
    private OnCalendarSelectListener onCalendarSelectListener;

    public FlymeCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        weekNames = new String[]{context.getString(R.string.flyme_sun), context.getString(R.string.flyme_mon),
                context.getString(R.string.flyme_tue), context.getString(R.string.flyme_wed), context.getString(R.string.flyme_thu),
                context.getString(R.string.flyme_fri), context.getString(R.string.flyme_sat)};
        float density = getResources().getDisplayMetrics().density;
        numberPaint.setTextAlign(Paint.Align.CENTER);
        numberPaint.setTextSize(16 * density);
        lunarPaint.setTextAlign(Paint.Align.CENTER);
        lunarPaint.setTextSize(10 * density);
        markPaint.setColor(ContextCompat.getColor(context, R.color.common_china_red_color));
        markPaint.setStrokeWidth(2 * density);
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH) + 1;
        selected = new FlymeCalendar(year, month, today.get(Calendar.DAY_OF_MONTH));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector see the rest of the gesture and report
                // taps and flings.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Null for taps on the header or on cells outside the shown month; such taps are
                // ignored.
                FlymeCalendar day = dayAt(e.getX(), e.getY());
                if (day != null) {
                    select(day, true);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only mostly horizontal flings flip the month; a leftward fling (negative
                // velocity) moves forward one month.
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    showMonth(velocityX < 0 ? 1 : -1);
                }
                return true;
            }
        });
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener onCalendarSelectListener) {
        this.onCalendarSelectListener = onCalendarSelectListener;
    }

    /**
     * 显示并选中这一天
     *
     * @param month 1-12
     */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        // The listener gets isClick false here, so it can tell this call apart from a tap.
        this.year = year;
        this.month = month;
        select(new FlymeCalendar(year, month, day), false);
    }

    public void update() {
        // Only redraws; each draw recomputes the lunar labels and the today mark.
        invalidate();
    }

    /**
     * Redraws before notifying, and notifies even when the same day is chosen again.
     */
    private void select(FlymeCalendar day, boolean isClick) {
        selected = day;
        invalidate();
        if (onCalendarSelectListener != null) {
            onCalendarSelectListener.onCalendarSelect(day, isClick);
        }
    }

    private void showMonth(int step) {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Calendar is lenient by default, so month index 12 or -1 rolls into the next or previous
        // year: month 12 with step +1 gives month 1 of the next year.
        c.set(year, month - 1 + step, 1);
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1;
        invalidate();
    }

    /** 第一格是该月第一天所在周的周日 */
    private Calendar firstCell() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        // DAY_OF_WEEK is 1 for Sunday, so stepping back DAY_OF_WEEK - 1 days lands on a Sunday: a
        // 1st falling on Wednesday (4) moves back three days.
        c.add(Calendar.DAY_OF_MONTH, 1 - c.get(Calendar.DAY_OF_WEEK));
        return c;
    }

    private float headerHeight() {
        // The height is split into 6.6 equal parts; the header takes 0.6 of them and each row
        // takes 1.
        return getHeight() / (ROWS + 0.6f) * 0.6f;
    }

    private FlymeCalendar dayAt(float x, float y) {
        float cellHeight = (getHeight() - headerHeight()) / ROWS;
        int col = (int) (x / (getWidth() / (float) COLUMNS));
        int row = (int) ((y - headerHeight()) / cellHeight);
        // Taps on the header or past the last column or row give no day.
        if (y < headerHeight() || col >= COLUMNS || row >= ROWS) {
            return null;
        }
        Calendar c = firstCell();
        c.add(Calendar.DAY_OF_MONTH, row * COLUMNS + col);
        // Leading and trailing cells belong to the neighbouring months and cannot be selected.
        if (c.get(Calendar.MONTH) + 1 != month) {
            return null;
        }
        return new FlymeCalendar(c.get(Calendar.YEAR), month, c.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height is six sevenths of the width plus a twelfth for the header: a width of 700 px
        // asks for 600 + 58 = 658.
        setMeasuredDimension(width, resolveSize(width * 6 / 7 + width / 12, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes through the detector, and its result decides whether the view keeps the
        // gesture.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / (float) COLUMNS;
        float header = headerHeight();
        float cellHeight = (getHeight() - header) / ROWS;
        int black = ContextCompat.getColor(getContext(), R.color.common_light_black_color);
        int grey = ContextCompat.getColor(getContext(), R.color.common_text_grey_color);
        int red = ContextCompat.getColor(getContext(), R.color.common_china_red_color);
        int white = ContextCompat.getColor(getContext(), R.color.common_white_color);
        // The header labels share the lunar paint in grey; each day cell sets the colour again
        // below.
        lunarPaint.setColor(grey);
        for (int i = 0; i < COLUMNS; i++) {
            canvas.drawText(weekNames[i], cellWidth * (i + 0.5f), header * 0.7f, lunarPaint);
        }
        Calendar today = Calendar.getInstance();
        Calendar c = firstCell();
        // Walks all 42 cells, moving the date on with the index, so cell i sits at row i/7 and
        // column i%7.
        for (int i = 0; i < ROWS * COLUMNS; i++, c.add(Calendar.DAY_OF_MONTH, 1)) {
            // Days of other months are skipped, which leaves those cells blank.
            boolean inMonth = c.get(Calendar.MONTH) + 1 == month;
            if (!inMonth) {
                continue;
            }
            float cx = cellWidth * (i % COLUMNS + 0.5f);
            float top = header + cellHeight * (i / COLUMNS);
            int day = c.get(Calendar.DAY_OF_MONTH);
            // Checked against the shown year and month, so a selected day in another month marks
            // nothing here.
            boolean isSelected = selected.getYear() == year && selected.getMonth() == month && selected.getDay() == day;
            boolean isToday = today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) + 1 == month
                    && today.get(Calendar.DAY_OF_MONTH) == day;
            float radius = Math.min(cellWidth, cellHeight) * 0.45f;
            // Selection wins over today: a selected day gets a filled circle and white text, while
            // today on its own gets a ring.
            if (isSelected) {
                markPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(cx, top + cellHeight / 2, radius, markPaint);
            } else if (isToday) {
                markPaint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(cx, top + cellHeight / 2, radius, markPaint);
            }
            // A new MicroLunar is built for each shown day on every draw.
            MicroLunar lunar = new MicroLunar(c.getTime());
            String holiday = lunar.getAllHoliday();
            // A festival or solar term (the first one), else the month on its first day, else the
            // lunar day.
            String lunarText = !holiday.isEmpty() ? holiday.split(" ")[0]
                    : "初一".equals(lunar.getDayInChinese()) ? lunar.getMonthInChinese() : lunar.getDayInChinese();
            numberPaint.setColor(isSelected ? white : black);
            // Grey for a plain lunar day, red when a festival or term is shown, and white on the
            // selected fill.
            lunarPaint.setColor(isSelected ? white : holiday.isEmpty() ? grey : red);
            // The day number sits at the middle of the cell and the lunar label at 80% of its
            // height.
            canvas.drawText(String.valueOf(day), cx, top + cellHeight * 0.5f, numberPaint);
            canvas.drawText(lunarText, cx, top + cellHeight * 0.8f, lunarPaint);
        }
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(FlymeCalendar calendar);

        void onCalendarSelect(FlymeCalendar calendar, boolean isClick);
    }
}

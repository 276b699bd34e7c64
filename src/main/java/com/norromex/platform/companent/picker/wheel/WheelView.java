/*
 * Keeps a settled index (initPosition) plus a pixel offset (totalScrollY) gathered since the last
 * settle. Dragging adds to the offset, and onDraw derives the centered item and the sub-row shift
 * from the two values. A fling starts a timer that runs InertiaTimerTask with this view. Lifting
 * the finger without a fling settles at once. settle folds the offset into initPosition, zeroes it
 * and reports the item, so the next gesture starts from a clean offset. With loop on, indices
 * wrap; with it off, they stop at the ends.
 */
package com.norromex.platform.companent.picker.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 滚轮选择器：拖动滚动，甩动时由 InertiaTimerTask 逐步减速（消息 1000 重绘，2000 停在最近的一项），
 * 停下后通知 OnItemSelectedListener
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // settle runs before the shared invalidate so that this redraw already uses the new
            // position and the zero offset; other codes only redraw.
            if (msg.what == 2000) {
                settle();
            }
            invalidate();
        }
    };
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private Timer timer;
    private TimerTask future;
    private boolean loop;
    private int initPosition;
    private float totalScrollY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any running inertia where it is.
                cancelFuture();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                totalScrollY += distanceY;
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                cancelFuture();
                timer = new Timer();
                future = new InertiaTimerTask(WheelView.this, velocityY);
                // Runs with no delay, then every 5 ms, on the timer's own thread.
                timer.schedule(future, 0, 5);
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    public void cancelFuture() {
        if (future != null) {
            future.cancel();
            timer.cancel();
            future = null;
        }
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    public boolean isLoop() {
        return loop;
    }

    public float getItemHeight() {
        // The height is split into five rows; the floor of 1 keeps item math finite before layout.
        return Math.max(getHeight(), 1) / (float) VISIBLE_ITEMS;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /** 当前停在中间的一项 */
    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        // Example: with row height 100, a totalScrollY of 250 rounds to 3; from initPosition 2
        // that gives 5, which wraps to 0 of 5 items with loop on or clamps to 4 with it off.
        int index = initPosition + Math.round(totalScrollY / getItemHeight());
        return loop ? (index % count + count) % count : Math.max(0, Math.min(count - 1, index));
    }

    private void settle() {
        initPosition = getCurrentItem();
        totalScrollY = 0;
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(initPosition);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        // The detector runs first, so a fling on this ACTION_UP has already set future and no
        // settle is sent; a plain drag release settles at once.
        if (event.getAction() == MotionEvent.ACTION_UP && future == null) {
            handler.sendEmptyMessage(2000);
        }
        return handled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        float itemHeight = getItemHeight();
        // Division and % both truncate toward zero, so totalScrollY -130 with row height 100 gives
        // center initPosition-1 and offset -30, which shifts the rows down 30px.
        float offset = totalScrollY % itemHeight;
        int center = initPosition + (int) (totalScrollY / itemHeight);
        // Seven rows are drawn, one beyond each edge, so items that are partly scrolled in fill
        // the gaps.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = center + i;
            if (loop) {
                index = (index % count + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            Object item = adapter.getItem(index);
            String text = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            float y = getHeight() / 2f + i * itemHeight - offset - (paint.descent() + paint.ascent()) / 2;
            paint.setAlpha(i == 0 ? 255 : 110);
            canvas.drawText(text, getWidth() / 2f, y, paint);
        }
    }
}

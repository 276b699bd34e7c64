/*
 * Holds a copied list of strings and one selected index that wraps around both ends. A gesture
 * detector feeds touches to LoopViewGestureListener. scrollBy turns a fling velocity into whole
 * steps, redraws, and posts an OnItemSelectedRunnable when a listener is set. onDraw paints five
 * rows centered on the selection, and only the middle row is opaque.
 */
package com.norromex.platform.companent.picker.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 循环滚动的选择器：上下甩动换选项，首尾相接；选中时通知 onItemSelectedListener
 */
public class LoopView extends View {

    private static final int VISIBLE_ITEMS = 5;
    OnItemSelectedListener onItemSelectedListener;
    private final GestureDetector gestureDetector;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> items = new ArrayList<>();
    private int selectedItem;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new LoopViewGestureListener(this));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setItems(List<String> items) {
        this.items = new ArrayList<>(items);
        selectedItem = 0;
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    /**
     * 按甩动速度移过若干项（向上甩为后面的项）
     */
    void scrollBy(float velocityY) {
        if (items.isEmpty()) {
            return;
        }
        int steps = (int) (-velocityY / 1000);
        // Truncation turns speeds under 1000 into zero steps; -2500 moves 2 forward, and 1500 from
        // item 0 of 5 gives -1, which the double modulo maps to 4.
        selectedItem = ((selectedItem + steps) % items.size() + items.size()) % items.size();
        invalidate();
        if (onItemSelectedListener != null) {
            post(new OnItemSelectedRunnable(this));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        float itemHeight = getHeight() / (float) VISIBLE_ITEMS;
        for (int i = -VISIBLE_ITEMS / 2; i <= VISIBLE_ITEMS / 2; i++) {
            // With fewer items than rows the list repeats: for 2 items with item 0 selected, the
            // rows show 0, 1, 0, 1, 0.
            int index = ((selectedItem + i) % items.size() + items.size()) % items.size();
            paint.setAlpha(i == 0 ? 255 : 110);
            // Rows are height/5 apart; subtracting half of ascent plus descent puts each text's
            // vertical middle on its row center.
            float y = getHeight() / 2f + i * itemHeight - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(items.get(index), getWidth() / 2f, y, paint);
        }
    }
}

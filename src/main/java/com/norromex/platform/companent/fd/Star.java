/*
 * A rating view that draws five equal square star images in a row, with the first mark of them lit
 * and the rest dark. setMark rounds and clamps the value and redraws. onMeasure asks for 16 dp
 * squares with quarter-size gaps, while onDraw takes the height as the square size and spreads the
 * stars across whatever width it is given.
 */
package com.norromex.platform.companent.fd;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.norromex.chinalunar.R;

/**
 * 星级：五颗星，前 mark 颗点亮
 */
public class Star extends View {

    private static final int STARS = 5;
    private final Bitmap lit;
    private final Bitmap dark;
    private final Rect dst = new Rect();
    private int mark;

    public Star(Context context, AttributeSet attrs) {
        super(context, attrs);
        lit = BitmapFactory.decodeResource(getResources(), R.drawable.astro_star_ajr);
        dark = BitmapFactory.decodeResource(getResources(), R.drawable.astro_star_dark);
    }

    public void setMark(float mark) {
        // Rounds, then clamps to 0..5: 3.5 becomes 4, -1 becomes 0 and 7.2 becomes 5.
        this.mark = Math.max(0, Math.min(STARS, Math.round(mark)));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(16 * getResources().getDisplayMetrics().density);
        // At density 2 the size is 32, so the wanted width is 5*32 + 8*4 = 192 px and the height
        // is 32.
        setMeasuredDimension(resolveSize(size * STARS + size / 4 * (STARS - 1), widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = getHeight();
        // The leftover width is split over the four gaps: 192 wide and 32 high gives (192-160)/4 =
        // 8. A width narrower than five squares gives a negative gap, and the stars overlap.
        int gap = STARS > 1 ? (getWidth() - size * STARS) / (STARS - 1) : 0;
        for (int i = 0; i < STARS; i++) {
            int left = i * (size + gap);
            dst.set(left, 0, left + size, size);
            // A null source rect scales the whole bitmap into dst.
            canvas.drawBitmap(i < mark ? lit : dark, null, dst, null);
        }
    }
}

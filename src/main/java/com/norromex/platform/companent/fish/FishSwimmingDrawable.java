/*
 * A Drawable that paints a fish as a single path: an oval body and a triangular tail whose end
 * swings up and down with the wall clock. Subclasses fix the size in dp, the colour and the swing
 * period. The intrinsic size turns dp into pixels, and draw uses the bounds once they are set.
 * Each draw reads the current time, so the tail moves only while the owner keeps redrawing.
 */
package com.norromex.platform.companent.fish;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * 游动的鱼：身体与随时间摆动的尾巴，以路径绘制；大小、颜色与摆尾周期由子类给出
 */
class FishSwimmingDrawable extends Drawable {

    private final int widthDp;
    private final int heightDp;
    private final long swingPeriodMs;
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    FishSwimmingDrawable(Context context, int widthDp, int heightDp, int color, long swingPeriodMs) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.swingPeriodMs = swingPeriodMs;
        density = context.getResources().getDisplayMetrics().density;
        paint.setColor(color);
    }

    @Override
    public int getIntrinsicWidth() {
        return Math.round(widthDp * density);
    }

    @Override
    public int getIntrinsicHeight() {
        return Math.round(heightDp * density);
    }

    @Override
    public void draw(Canvas canvas) {
        // Falls back to the intrinsic size while the bounds are empty, for example before
        // setBounds.
        float w = getBounds().width() > 0 ? getBounds().width() : getIntrinsicWidth();
        float h = getBounds().height() > 0 ? getBounds().height() : getIntrinsicHeight();
        // The phase runs 0..2π over one period: 250 ms into a 1000 ms period gives π/2, so sin is
        // 1 and the tail shifts down by a quarter of the height.
        double phase = 2 * Math.PI * (System.currentTimeMillis() % swingPeriodMs) / swingPeriodMs;
        float swing = (float) Math.sin(phase) * h * 0.25f;
        path.reset();
        // 身体：头朝右的椭圆
        path.addOval(w * 0.25f, h * 0.15f, w, h * 0.85f, Path.Direction.CW);
        // 尾巴：随时间上下摆动
        path.moveTo(w * 0.3f, h * 0.5f);
        // Both tail corners sit on the left edge and move by the same swing, so the tail keeps its
        // height while its ends range from -0.15h to 1.15h.
        path.lineTo(0, h * 0.1f + swing);
        path.lineTo(0, h * 0.9f + swing);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because only the fish shape is painted.
        return PixelFormat.TRANSLUCENT;
    }
}

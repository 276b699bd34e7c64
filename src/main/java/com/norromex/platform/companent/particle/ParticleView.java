/*
 * Draws 40 semi-opaque white dots and joins any two that are closer than a fifth of the view width
 * with a faint line. Positions and velocities are reseeded at random on every size change. Each
 * onDraw paints the current frame; while running, it also moves every dot and asks for the next
 * animation frame, so resume and pause start and stop a self-renewing loop.
 */
package com.norromex.platform.companent.particle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * 漂浮的星点背景：点缓慢漂移，相近的点之间连线；只在 resume 与 pause 之间运动
 */
public class ParticleView extends View {

    private static final int COUNT = 40;
    private final float[][] particles = new float[COUNT][5];
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private boolean running;

    public ParticleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(0xccffffff);
        linePaint.setColor(0x33ffffff);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float density = getResources().getDisplayMetrics().density;
        for (float[] p : particles) {
            // x, y, radius, dx, dy
            p[0] = random.nextFloat() * w;
            p[1] = random.nextFloat() * h;
            // Radius is 1 to 3 dp, and each velocity component lies between -0.5 and 0.5 dp per
            // frame.
            p[2] = (1 + random.nextFloat() * 2) * density;
            p[3] = (random.nextFloat() - 0.5f) * density;
            p[4] = (random.nextFloat() - 0.5f) * density;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float near = getWidth() / 5f;
        for (int i = 0; i < COUNT; i++) {
            float[] a = particles[i];
            for (int j = i + 1; j < COUNT; j++) {
                float[] b = particles[j];
                // Each pair is tested once because j starts past i, so 40 dots make 780 distance
                // checks per frame.
                if (Math.hypot(a[0] - b[0], a[1] - b[1]) < near) {
                    canvas.drawLine(a[0], a[1], b[0], b[1], linePaint);
                }
            }
            canvas.drawCircle(a[0], a[1], a[2], dotPaint);
        }
        if (running) {
            for (float[] p : particles) {
                // Adding the width before the modulo wraps dots that cross the left edge: width
                // 1000, x 0.3 and dx -0.4 give 999.9. The max with 1 keeps a zero size from
                // producing NaN.
                p[0] = (p[0] + p[3] + getWidth()) % Math.max(getWidth(), 1);
                p[1] = (p[1] + p[4] + getHeight()) % Math.max(getHeight(), 1);
            }
            postInvalidateOnAnimation();
        }
    }

    public void resume() {
        running = true;
        invalidate();
    }

    public void pause() {
        running = false;
    }
}

/*
 * Holds the scene on show and at most one waiting scene. setType either shows the new scene at
 * once or asks the current one to end, and the end listener then swaps in the waiting scene.
 * showPending stops the old scene and starts the new one once the view has a size; onSizeChanged
 * starts or resizes it. onDraw keeps asking for the next frame while running, and the lifecycle
 * methods switch that loop on and off and stop animators.
 */
package com.norromex.platform.companent.dynamic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * 动态天气视图：显示当前场景，每帧重绘；setType 先让旧场景收尾，收尾结束后换上新场景
 */
public class DynamicWeatherView extends View {

    private BaseWeatherType currentType;
    private BaseWeatherType pendingType;
    private boolean running = true;

    public DynamicWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(BaseWeatherType type) {
        // A scene that is already shown or already waiting is ignored.
        if (type == null || type == currentType || type == pendingType) {
            return;
        }
        // If a scene is already waiting, the old scene is already ending. The new type just
        // replaces the waiting one and no second endAnimation is sent, so the latest request is
        // the one shown.
        boolean ending = pendingType != null;
        pendingType = type;
        if (currentType == null) {
            showPending();
        } else if (!ending) {
            currentType.endAnimation(this, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    showPending();
                }
            });
        }
    }

    private void showPending() {
        if (currentType != null) {
            currentType.stopAnimators();
        }
        currentType = pendingType;
        pendingType = null;
        // Without a size, starting waits for onSizeChanged.
        if (getWidth() > 0 && getHeight() > 0) {
            startCurrent();
        }
        invalidate();
    }

    private void startCurrent() {
        currentType.setSize(getWidth(), getHeight());
        currentType.generateElements();
        currentType.startAnimation(this, 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (currentType != null && w > 0 && h > 0) {
            // A width of 0 marks a scene that was never started. A scene already running only gets
            // new elements for the new size, without a second startAnimation.
            if (currentType.getWidth() == 0) {
                startCurrent();
            } else {
                currentType.setSize(w, h);
                currentType.generateElements();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentType != null && currentType.getWidth() > 0) {
            currentType.onDrawElements(canvas);
        }
        if (running && currentType != null) {
            // Schedules the next frame, which keeps a redraw loop going until onPause or onDestroy
            // clears running.
            postInvalidateOnAnimation();
        }
    }

    /**
     * 当前场景的颜色
     */
    public int getColor() {
        return currentType == null ? 0 : currentType.getColor();
    }

    public void onResume() {
        running = true;
        // Restarts the loop, since onDraw stops requesting frames while paused.
        invalidate();
    }

    public void onPause() {
        running = false;
    }

    public void onDestroy() {
        // Stops only the current scene's animators; a waiting scene is not touched.
        running = false;
        if (currentType != null) {
            currentType.stopAnimators();
        }
    }
}

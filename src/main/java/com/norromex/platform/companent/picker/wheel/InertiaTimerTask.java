/*
 * Drives one step of a fling on a WheelView each time the timer runs. On the first run it caps the
 * start velocity at ±2000, then moves totalScrollY by a fraction of the velocity. When the wheel
 * does not loop, it bounces off the first and last items. It takes 20 off the velocity each tick
 * and cancels itself once the speed is 20 or less. The view's handler is told about each step.
 */
package com.norromex.platform.companent.picker.wheel;

import java.util.TimerTask;

public final class InertiaTimerTask extends TimerTask {
    private final float mFirstVelocityY;

    private final WheelView mWheelView;

    // Integer.MAX_VALUE marks that the velocity has not been initialised yet
    private float mCurrentVelocityY = Integer.MAX_VALUE;

    public InertiaTimerTask(WheelView wheelView, float initialVelocityY) {
        super();
        mWheelView = wheelView;
        mFirstVelocityY = initialVelocityY;
    }

    @Override
    public final void run() {
        // The first run copies the start velocity, capped to ±2000. Later runs keep the value
        // decayed by earlier runs.
        if (mCurrentVelocityY == Integer.MAX_VALUE) {
            if (Math.abs(mFirstVelocityY) > 2000F) {
                mCurrentVelocityY = mFirstVelocityY > 0 ? 2000F : -2000F;
            } else {
                mCurrentVelocityY = mFirstVelocityY;
            }
        }
        // Stops once the speed falls to 20 or below. It cancels the timer and posts message 2000
        // without moving the wheel.
        if (Math.abs(mCurrentVelocityY) >= 0F && Math.abs(mCurrentVelocityY) <= 20F) {
            mWheelView.cancelFuture();
            mWheelView.getHandler().sendEmptyMessage(2000);
            return;
        }
        // A velocity of 2000 moves 20 px per tick. Subtracting means a positive velocity lowers
        // totalScrollY.
        int dy = (int) (mCurrentVelocityY / 100F);
        mWheelView.setTotalScrollY(mWheelView.getTotalScrollY() - dy);
        if (!mWheelView.isLoop()) {
            float itemHeight = mWheelView.getItemHeight();
            // top and bottom are the scroll offsets of item 0 and of the last item, measured from
            // the initial position.
            float top = (-mWheelView.getInitPosition()) * itemHeight;
            float bottom = (mWheelView.getItemsCount() - 1 - mWheelView.getInitPosition()) * itemHeight;
            // Within a quarter item of an edge, the bound becomes the offset before this step,
            // since total + dy undoes the subtraction just made.
            if ((double) mWheelView.getTotalScrollY() - itemHeight * 0.25 < top) {
                top = mWheelView.getTotalScrollY() + dy;
            } else if ((double) mWheelView.getTotalScrollY() + itemHeight * 0.25 > bottom) {
                bottom = mWheelView.getTotalScrollY() + dy;
            }

            // On reaching a bound, the wheel is clamped and the velocity set to ±40. The decay
            // below makes it ±20, so the next run stops.
            if (mWheelView.getTotalScrollY() <= top) {
                mCurrentVelocityY = 40F;
                mWheelView.setTotalScrollY((int) top);
            } else if (mWheelView.getTotalScrollY() >= bottom) {
                mWheelView.setTotalScrollY((int) bottom);
                mCurrentVelocityY = -40F;
            }
        }
        // Moves the velocity toward zero. From 2000 it takes 99 ticks to reach 20.
        if (mCurrentVelocityY < 0F) {
            mCurrentVelocityY += 20F;
        } else {
            mCurrentVelocityY -= 20F;
        }
        mWheelView.getHandler().sendEmptyMessage(1000);
    }
}

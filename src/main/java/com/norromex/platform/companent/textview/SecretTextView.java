/*
 * Each show call snapshots the current text and color and gives every character a random start in
 * the first half of the duration. On each animation frame it rebuilds one span per character with
 * that frame's alpha. isVisible is read on every frame, so changing it mid-run flips the direction
 * of the fade.
 */
package com.norromex.platform.companent.textview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Random;

/**
 * 逐字渐显的文字：show() 时每个字在 duration 内的不同时刻淡入（setIsVisible(false) 时为淡出）
 */
public class SecretTextView extends AppCompatTextView {

    private final Random random = new Random();
    private int duration = 2500;
    private boolean isVisible = true;
    private ValueAnimator animator;

    public SecretTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setIsVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public void show() {
        if (animator != null) {
            animator.cancel();
        }
        final String text = getText().toString();
        final double[] starts = new double[text.length()];
        for (int i = 0; i < starts.length; i++) {
            starts[i] = random.nextDouble() * 0.5;
        }
        final int color = getCurrentTextColor();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            float t = (float) animation.getAnimatedValue();
            SpannableString spannable = new SpannableString(text);
            for (int i = 0; i < starts.length; i++) {
                // Each character fades over half the duration: start 0.2 at t 0.45 gives 0.5,
                // alpha 127; before its start it is 0, and after start+0.5 it is 1.
                double shown = Math.max(0, Math.min(1, (t - starts[i]) * 2));
                int alpha = (int) (255 * (isVisible ? shown : 1 - shown));
                // The text color's own alpha is replaced by the computed one.
                int charColor = (alpha << 24) | (color & 0x00ffffff);
                spannable.setSpan(new ForegroundColorSpan(charColor), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            setText(spannable);
        });
        animator.start();
    }
}

/*
 * Runs a ValueAnimator from 0 to the stored number, formatting each frame with thousands grouping
 * and two decimals. withNumber and setDuration return the view so they can be chained before
 * start; the end listener is read when the animation ends.
 */
package com.fendatix.daole.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * A TextView that counts up from 0 to withNumber(value) over setDuration(ms) once start() is
 * called, then calls the setOnEnd callback.
 */
public class RiseNumberTextView extends TextView {
    public interface EndListener {
        void onEndFinish();
    }

    /**
     * For example, 1234.5 is shown as 1,234.50.
     */
    private final DecimalFormat format = new DecimalFormat("#,##0.00");
    private float number;
    /**
     * Used when setDuration is never called.
     */
    private long duration = 1000L;
    private EndListener endListener;

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView withNumber(float number) {
        this.number = number;
        return this;
    }

    public RiseNumberTextView setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public void setOnEnd(EndListener endListener) {
        this.endListener = endListener;
    }

    public void start() {
        // number and duration are read now, so changing them later does not affect an animation
        // already running; a negative number counts down.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, number);
        animator.setDuration(duration);
        // The animated value is a boxed Float, which DecimalFormat accepts as a Number.
        animator.addUpdateListener(a -> setText(format.format(a.getAnimatedValue())));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener is read when the animation ends, so one set while it runs is still
                // called; Android also calls onAnimationEnd after a cancel.
                if (endListener != null) {
                    endListener.onEndFinish();
                }
            }
        });
        animator.start();
    }
}

/*
 * Animates an integer count in a text view. animateRange cancels any running animator and builds a
 * ValueAnimator from start to end with a rounding evaluator; each update writes the value through
 * the format string. animateTo stores a new duration and always counts up from 0. Constructors
 * read the duration from XML, falling back to 1200 ms, and set an accelerate-decelerate
 * interpolator.
 */
package com.quatavo.ui.widget;

import android.animation.TimeInterpolator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import com.quatavo.R;

public class CountingTextView
extends AppCompatTextView {
    public ValueAnimator animator;
    public TimeInterpolator interpolator;
    public int startValue = 0;
    public int endValue = 0;
    public int duration = 1200;
    public String format = "%d";

    public CountingTextView(Context context) {
        this(context, null);
        this.initAttributes(null, 0);
    }

    public CountingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (this.isInEditMode()) {
            this.setText(this.getText());
        }
        this.initAttributes(attrs, 0);
    }

    public CountingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (this.isInEditMode()) {
            this.setText(this.getText());
        }
        this.initAttributes(attrs, defStyle);
    }

    private void updateText(ValueAnimator animation) {
        // The format must accept an Integer; with "%d coins" and 42 the text is "42 coins".
        this.setText(String.format(this.getFormat(), animation.getAnimatedValue()));
    }

    public void animateRange(Integer startValue, Integer endValue) {
        this.setStartValue(startValue);
        this.setEndValue(endValue);
        ValueAnimator animator = ValueAnimator.ofInt(new int[]{startValue, endValue});
        animator.setInterpolator(this.getInterpolator());
        animator.addUpdateListener(animation -> this.updateText(animation));
        // Rounds instead of truncating: fraction 0.25 from 10 to 20 gives 12.5, shown as 13.
        animator.setEvaluator((TypeEvaluator<Integer>) (fraction, start, end) -> CountingTextView.interpolateInt(fraction, start, end));
        animator.setDuration((long)this.getDuration());
        // The old animator is cancelled before the new one starts, so the two never write the text
        // at once.
        if (this.animator != null) {
            this.animator.cancel();
        }
        this.animator = animator;
        this.animator.start();
    }

    public void animateTo(Integer endValue, Integer duration) {
        // The duration set here persists for later animateRange calls.
        this.setDuration(duration);
        this.animateRange(0, endValue);
    }

    public int getDuration() {
        return this.duration;
    }

    public int getEndValue() {
        return this.endValue;
    }

    public String getFormat() {
        return this.format;
    }

    public TimeInterpolator getInterpolator() {
        return this.interpolator;
    }

    public int getStartValue() {
        return this.startValue;
    }

    public final void initAttributes(AttributeSet attrs, int defStyle) {
        TypedArray value = null;
        // The TypedArray is recycled on both the success and the failure path; a missing duration
        // attribute yields 1200.
        try {
            value = this.getContext().obtainStyledAttributes(attrs, R.styleable.CountingTextView, defStyle, 0);
            this.duration = value.getInt(R.styleable.CountingTextView_android_duration, 1200);
        }
        catch (Throwable throwable) {
            if (value != null) {
                value.recycle();
            }
            throw throwable;
        }
        value.recycle();
        // Every constructor ends here, so each instance starts with this interpolator until
        // setInterpolator replaces it.
        this.interpolator = new AccelerateDecelerateInterpolator();
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndValue(int endValue) {
        this.endValue = endValue;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setStartValue(int startValue) {
        this.startValue = startValue;
    }

    /**
     * Computed in float, then Math.round returns an int that is boxed to Integer for the
     * evaluator.
     */
    public static Integer interpolateInt(float fraction, Integer startValue, Integer endValue) {
        return Math.round((float)startValue.intValue() + (float)(endValue - startValue) * fraction);
    }
}

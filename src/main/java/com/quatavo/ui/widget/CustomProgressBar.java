/*
 * Draws a horizontal progress bar and animates it toward a value. setValue caps the target at
 * maxValue and runs a 0-to-1 animator whose updates scale value and redraw; it emits Inprogress
 * and Stop on stateSubject at start and end. onDraw paints a background drawable as the track and
 * draws the progress as a rounded shape masked to the track through a bitmap shader. It adds three
 * dots at the quarter marks, an icon at the progress end, and optional max and current labels. Any
 * exception while drawing is printed and reported to Crashlytics instead of propagating.
 */
package com.quatavo.ui.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.moves.R;

import io.reactivex.subjects.PublishSubject;

import unnamed.AssetReader;
import unnamed.DimenUtils;

public class CustomProgressBar
extends View {
    public int maxValue = 100;
    public int value = 0;
    public boolean maxValueVisible = true;
    public boolean currentValueVisible = true;
    public Paint trackPaint;
    public Paint progressPaint;
    public Paint fillPaint;
    public Paint maxTextPaint;
    public Paint currentTextPaint;
    public ValueAnimator animator;
    public int animationDuration = 2000;
    /**
     * True from animation start until its end callback; cancelling a started animator also
     * triggers that end callback.
     */
    public boolean inProgress = false;
    public String maxValueFormat = "";
    public String currentValueFormat = "";
    /**
     * PublishSubject only delivers to current subscribers, so a late subscriber does not see
     * earlier states.
     */
    public PublishSubject<State> stateSubject = PublishSubject.create();

    public CustomProgressBar(Context context) {
        super(context);
        this.initPaints(null, 0);
    }

    private void applyAnimatedValue(int cvalue, ValueAnimator animation) {
        // Truncates toward zero: target 80 at fraction 0.33 gives 26.4, stored as 26.
        this.value = (int)((float)cvalue * ((Float)animation.getAnimatedValue()).floatValue());
        this.invalidate();
    }

    public final void initPaints(AttributeSet attrs, int defStyle) {
        this.getContext().obtainStyledAttributes(attrs, com.quatavo.R.styleable.CustomProgressBar, defStyle, 0).recycle();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.trackPaint = new Paint(1);
        this.trackPaint.setColor(ContextCompat.getColor(this.getContext(), R.color.BLACK));
        // Alpha 20 of 255 keeps the checkpoint dots faint over the track.
        this.trackPaint.setAlpha(20);
        this.progressPaint = new Paint(1);
        this.progressPaint.setColor(ContextCompat.getColor(this.getContext(), R.color.blue100_new));
        this.fillPaint = new Paint(1);
        this.maxTextPaint = new Paint(1);
        this.maxTextPaint.setColor(ContextCompat.getColor(this.getContext(), R.color.gray500_new));
        this.maxTextPaint.setTypeface(AssetReader.regularTypeface);
        this.maxTextPaint.setTextSize(DimenUtils.toPixels("11dp"));
        this.currentTextPaint = new Paint(1);
        this.currentTextPaint.setColor(ContextCompat.getColor(this.getContext(), R.color.gray900_new));
        this.currentTextPaint.setTypeface(AssetReader.mediumTypeface);
        this.currentTextPaint.setTextSize(DimenUtils.toPixels("11dp"));
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
            // The track spans the middle 22% of the height: a 100 px tall view gives top 39 and
            // bottom 61.
            RectF trackRect = new RectF((float)this.getPaddingLeft(), 0.39f * (float)this.getHeight(), (float)(this.getWidth() - this.getPaddingRight()), (float)this.getHeight() - 0.39f * (float)this.getHeight());
            // Equals innerWidth * value / maxValue: inner width 300, max 100 and value 25 give 300
            // / 4 = 75. With value 0 the ratio is infinite and the width is 0.
            float standardUnitWidth = (float)(this.getWidth() - this.getPaddingLeft() - this.getPaddingRight()) / ((float)this.maxValue / (float)this.value);
            RectF progressRect = new RectF(trackRect);
            progressRect.right = standardUnitWidth + (float)this.getPaddingLeft();
            // The progress shape is drawn into a bitmap and used as a shader over the track
            Bitmap bitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
            // Pixels outside the progress shape stay transparent, so the shader only colors the
            // progress area.
            bitmap.eraseColor(0);
            new Canvas(bitmap).drawRoundRect(progressRect, progressRect.height() / 2.0f, progressRect.height() / 2.0f, this.progressPaint);
            this.fillPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            canvas.drawBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_group_progressbar_round_bg), null, trackRect, null);
            // The shader bitmap is view-sized and unshifted. Filling the track shape therefore
            // shows it only where the track and progress shapes overlap, clipping the progress to
            // the rounded track.
            canvas.drawRoundRect(trackRect, trackRect.height() / 2.0f, trackRect.height() / 2.0f, this.fillPaint);
            int i = 0;
            // Dots sit at 1/4, 2/4 and 3/4 of the track width, radius 10 px, on the vertical
            // center; with left padding 20 and track width 400 their x values are 120, 220 and
            // 320.
            while (i < 3) {
                canvas.drawCircle((float)this.getPaddingLeft() + trackRect.width() / 4.0f * (float)(i + 1), (float)this.getHeight() / 2.0f, 10.0f, this.trackPaint);
                ++i;
            }
            Bitmap testCheckPointIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_group_progressbar_cash_yellow);
            float testCheckPointIconSize = DimenUtils.toPixels("28dp");
            float testCheckPointIconWidth = DimenUtils.toPixels("32dp");
            float testCheckPointIconLeft = progressRect.right;
            // The icon is centered on the progress end: testCheckPointIconSize sets its horizontal
            // extent and testCheckPointIconWidth its vertical one, around the track's vertical
            // middle.
            canvas.drawBitmap(testCheckPointIcon, null, new RectF(testCheckPointIconLeft - testCheckPointIconSize / 2.0f, progressRect.top + (progressRect.bottom - progressRect.top) / 2.0f - testCheckPointIconWidth / 2.0f, testCheckPointIconLeft + testCheckPointIconSize / 2.0f, progressRect.top + (progressRect.bottom - progressRect.top) / 2.0f + testCheckPointIconWidth / 2.0f), null);
            if (this.maxValueVisible) {
                Object maxValueFormatText;
                String maxValueText;
                Rect maxTextRect = new Rect();
                // A non-empty format is applied to the Integer maximum, so "%d pts" shows "100
                // pts"; otherwise the plain number is shown. A format that rejects an Integer
                // throws, and the catch below handles it.
                if (!TextUtils.isEmpty(this.maxValueFormat)) {
                    maxValueText = String.format(this.maxValueFormat, new Object[]{this.maxValue});
                } else {
                    maxValueFormatText = this.maxValue;
                    maxValueText = String.valueOf(maxValueFormatText);
                }
                this.maxTextPaint.getTextBounds(maxValueText, 0, maxValueText.length(), maxTextRect);
                // Right-aligned to the track end, with the baseline 9dp above the track top.
                canvas.drawText(maxValueText, trackRect.right - (float)maxTextRect.width(), trackRect.top - DimenUtils.toPixels("9dp"), this.maxTextPaint);
            }
            if (this.currentValueVisible) {
                Integer cValueFormatText;
                String cValueText;
                float left;
                Rect cTextRect = new Rect();
                if (!TextUtils.isEmpty(this.currentValueFormat)) {
                    cValueText = String.format(this.currentValueFormat, new Object[]{this.value});
                } else {
                    cValueFormatText = this.value;
                    cValueText = String.valueOf(cValueFormatText);
                }
                this.currentTextPaint.getTextBounds(cValueText, 0, cValueText.length(), cTextRect);
                // Center the text on the progress end, but keep it inside the track
                float cTextLeft = (left = progressRect.right - (float)cTextRect.width() / 2.0f) + (float)cTextRect.width() > trackRect.right ? trackRect.right - (float)cTextRect.width() : left;
                // The baseline sits below the track by the text height plus 6dp. For the clamp
                // above: progress end 390, text width 40 and track right 400 give left 370. That
                // would end at 410, so the text starts at 360.
                canvas.drawText(cValueText, cTextLeft, trackRect.bottom + (float)cTextRect.height() + DimenUtils.toPixels("6dp"), this.currentTextPaint);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void setCurrentValueFormat(String currentValueFormat) {
        this.currentValueFormat = currentValueFormat;
        this.invalidate();
    }

    public void setCurrentValueVisible(boolean currentValueVisible) {
        this.currentValueVisible = currentValueVisible;
        this.invalidate();
    }

    /**
     * No invalidate here: the new maximum appears on the next redraw, and only later setValue
     * calls clamp against it.
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setMaxValueFormat(String maxValueFormat) {
        this.maxValueFormat = maxValueFormat;
        this.invalidate();
    }

    public void setMaxValueVisible(boolean maxValueVisible) {
        this.maxValueVisible = maxValueVisible;
        this.invalidate();
    }

    /**
     * Each call restarts from 0 rather than the current value, over animationDuration (2000 ms by
     * default). The target is only capped above, so maxValue 100 and setValue(150) animate to 100.
     */
    public void setValue(int value) {
        // Cancelling first stops the old animator's updates from overwriting value while the new
        // one runs.
        if (this.animator != null) {
            this.animator.cancel();
        }
        final int cValue = value > this.maxValue ? this.maxValue : value;
        this.animator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        this.animator.addUpdateListener(animation -> this.applyAnimatedValue(cValue, animation));
        this.animator.addListener(new Animator.AnimatorListener(){

            public void onAnimationCancel(Animator animation) {
            }

            public void onAnimationEnd(Animator animation) {
                CustomProgressBar.this.inProgress = false;
                CustomProgressBar.this.invalidate();
                CustomProgressBar.this.stateSubject.onNext(State.Stop);
            }

            public void onAnimationRepeat(Animator animation) {
            }

            public void onAnimationStart(Animator animation) {
                CustomProgressBar.this.inProgress = true;
                CustomProgressBar.this.stateSubject.onNext(State.Inprogress);
            }
        });
        this.animator.setDuration((long)this.animationDuration);
        this.animator.start();
    }

    public int getMaxValue() {
        return this.maxValue;
    }

    public int getValue() {
        return this.value;
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initPaints(attrs, 0);
    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initPaints(attrs, defStyleAttr);
    }

    /**
     * Emitted on stateSubject when the value animation starts and ends.
     */
    public static enum State {
        Inprogress,
        Stop;

    }

}

/*
 * Measures an image view so that, when it holds a drawable with a known size and proportional is
 * on, its height follows the drawable's aspect ratio at the given width, but only when that ratio
 * is taller than the screen's; otherwise the normal ImageView measurement applies.
 */
package com.braroto.quatavo.lockscreen;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import unnamed.Logger2;
import unnamed.WindowUtilsKt;

public class ProportionalImageView extends androidx.appcompat.widget.AppCompatImageView {
    public static final String TAG = Logger2.makeTag(ProportionalImageView.class);

    /**
     * When set to false through setProportional, measuring always uses the standard ImageView
     * path.
     */
    public boolean proportional = true;
    public Context context;

    public ProportionalImageView(Context context) {
        this(context, null);
    }

    public ProportionalImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProportionalImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void setProportional(boolean proportional) {
        this.proportional = proportional;
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final Drawable drawable = getDrawable();
        if (drawable != null
                && drawable.getIntrinsicWidth() != 0
                && drawable.getIntrinsicHeight() != 0
                && proportional
        ) {
            try {
                final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
                // Use the image's aspect ratio unless it is flatter than the screen's
                int height = drawable.getIntrinsicHeight() * widthSize
                        / drawable.getIntrinsicWidth();

                final int screenWidth = WindowUtilsKt.getScreenWidth(context);
                // Integer math: a 1000x3000 image at width 1080 gives height 3240, ratio 3.0,
                // above a 1080x2340 screen's 2.17, so 1080x3240 is set; a 1000x2000 image gives
                // ratio 2.0 and falls back to super.onMeasure.
                if ((float) height / widthSize < (float) WindowUtilsKt.getScreenHeight(context) / screenWidth) {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    return;
                }

                setMeasuredDimension(widthSize, height);
            } catch (Exception e) {
                Logger2.error(TAG, "error=%s", e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}

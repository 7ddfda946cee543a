/*
 * Scales a drawable to fill the view's frame completely, cropping the side that overflows, and
 * anchors it at the top centre or bottom centre as the scaleAlignment attribute selects. The
 * placement is written into the image matrix each time the frame is set, and takes effect only
 * when the view's scale type is MATRIX.
 */
package com.braroto.quatavo.lockscreen;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.quatavo.R;

public class ScaleImageView extends androidx.appcompat.widget.AppCompatImageView {
    public enum Alignment {
        TOP_CENTER (0),
        BOTTOM_CENTER (1);

        private int mValue;
        Alignment (int value) { mValue = value; }
        /**
         * Unknown attribute values fall back to TOP_CENTER, which is also the result when the
         * attribute is absent, since it defaults to 0.
         */
        public static Alignment fromValue(int value) {
            for (Alignment v : values()) {
                if (v.mValue == value) return v;
            }
            return TOP_CENTER;
        }
    };
    public Alignment alignment = Alignment.TOP_CENTER;

    public ScaleImageView(Context context) {
        this(context, null);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ScaleImageView, 0, 0);
            try {
                int value = ta.getInteger(R.styleable.ScaleImageView_scaleAlignment, 0);
                alignment = Alignment.fromValue(value);
            } finally {
                ta.recycle();
            }
        }
    }

    @Override
    public boolean setFrame(int l, int t, int r, int b)
    {
        if( getDrawable() != null ) {
            float frameWidth  = r - l;
            float frameHeight = b - t;

            float originalWidth = getDrawable().getIntrinsicWidth();
            float originalHeight = getDrawable().getIntrinsicHeight();

            float multiplier;
            // Cross-multiplied aspect test: if the drawable is relatively wider than the frame,
            // height sets the scale and the width overflows; otherwise width sets it. Example: a
            // 200x100 drawable in a 100x100 frame scales by 1.0 and shifts left by 50 to centre.
            if (originalWidth * frameHeight > originalHeight * frameWidth) {
                multiplier = frameHeight / originalHeight;
            } else {
                multiplier = frameWidth / originalWidth;
            }

            float scaledWidth = originalWidth * multiplier;
            float scaledHeight = originalHeight * multiplier;

            Matrix matrix = getImageMatrix();
            matrix.setScale(multiplier, multiplier, 0, 0);
            switch (alignment) {
                case TOP_CENTER: {
                    matrix.postTranslate((frameWidth - scaledWidth) / 2, 0);
                    break;
                }
                case BOTTOM_CENTER: {
                    // Shifts up by the vertical overflow: a 100x200 drawable in a 100x100 frame
                    // moves up 100, showing its lower half.
                    matrix.postTranslate((frameWidth - scaledWidth) / 2, frameHeight - scaledHeight);
                    break;
                }
            }
            setImageMatrix(matrix);
        }
        return super.setFrame(l, t, r, b);
    }
}

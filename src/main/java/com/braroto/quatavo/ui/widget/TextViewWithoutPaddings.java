/*
 * measureText fills textBounds for both onMeasure and onDraw, so the view's size and its drawing
 * come from the same glyph box. Text size is copied from the view on each measurement, but color
 * and typeface come only from the view's current text color and setPaintTypeface.
 */
package com.braroto.quatavo.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Sizes and draws text to its exact glyph bounds, without font padding. It paints with its own
 * Paint, so a typeface must go through setPaintTypeface to be used in drawing.
 */
public class TextViewWithoutPaddings extends AppCompatTextView {

    public final Rect textBounds = new Rect();
    public final Paint paint = new Paint();

    public TextViewWithoutPaddings(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewWithoutPaddings(Context context) {
        super(context);
    }

    public TextViewWithoutPaddings(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPaintTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    /**
     * getTextBounds gives bounds relative to the baseline, so top is negative for glyphs that rise
     * above it. For empty text the width is forced to zero.
     */
    public final String measureText() {
        String text = getText().toString();
        int length = text.length();
        paint.setTextSize(getTextSize());
        paint.getTextBounds(text, 0, length, textBounds);

        if (length == 0) {
            textBounds.right = textBounds.left;
        }
        return text;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        String text = measureText();
        int left = textBounds.left;
        int bottom = textBounds.bottom;
        // Example: left 1, top -20 and bottom 5 give x = -1. The offset turns bottom into 25, so y
        // = 25 - 5 + 1 = 21, which puts the glyph tops at y 1.
        textBounds.offset(-left, -textBounds.top);
        paint.setAntiAlias(true);
        paint.setColor(getCurrentTextColor());
        canvas.drawText(text, -left, textBounds.bottom - bottom + 1, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureText();
        // Ignores the measure specs and padding. A box 50 wide with top -20 measures 52 by 22, and
        // the part below the baseline is not counted.
        setMeasuredDimension(textBounds.width() + 2, -textBounds.top + 2);
    }
}

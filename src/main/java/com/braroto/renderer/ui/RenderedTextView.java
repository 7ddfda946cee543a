/*
 * A text view that meets the Renderable contract with nothing to load. render reports completion
 * to the callback straight away, so a parent group counts it finished within the same call. start,
 * stop and both listener setters do nothing.
 */
package com.braroto.renderer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class RenderedTextView extends AppCompatTextView implements Renderable {
    public RenderedTextView(Context context) {
        this(context, null);
    }

    public RenderedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RenderedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void render(@Nullable RenderCallback callback) {
        // A null callback is allowed and simply skips the report.
        if (callback != null)
            callback.onComplete(this);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void start() {

    }

    @Override
    public void setClickListener(ClickListener clickListener) {

    }

    @Override
    public void setActionCompleteListener(ActionCompleteListener listener) {}

    @Override
    public void stop() {

    }
}

/*
 * A percent-based layout that renders its children and reports to one callback once all of them
 * are done. render stores the callback, resets the counter, and asks each Renderable child to
 * render with a shared child callback; other children count as finished at once. Each completion
 * increments pendingCount, and the group completes when the count reaches the child count. The
 * first child error reports to the callback and then clears it, so later completions or errors
 * report nothing. start, stop and both listener setters are passed down to Renderable children.
 */
package com.braroto.renderer.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.percentlayout.widget.PercentRelativeLayout;

public class RenderedViewGroup extends PercentRelativeLayout implements Renderable {
    public RenderCallback callback;
    public float cornerRadius = 0;
    public int pendingCount;

    public final synchronized void onChildFinished() {
        // The count is compared with getChildCount at each call. Example: with three children, two
        // of them renderable, the plain child adds 1, and the group completes when the two
        // callbacks bring the count to 3.
        pendingCount++;

        if (pendingCount >= getChildCount() && callback != null) {
            callback.onComplete(this);
        }
    }

    /**
     * Synchronized with onChildFinished, so a count update and an error report never run at the
     * same time.
     */
    public final synchronized void onChildError(Throwable t) {
        if (callback != null) {
            callback.onError(this, t);
        }

        // Cleared so that no later completion or error reaches the caller.
        callback = null;
    }

    public RenderedViewGroup(Context context) {
        this(context, null);
    }

    public RenderedViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RenderedViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void render(RenderCallback callback) {
        this.callback = callback;
        this.pendingCount = 0;

        // With no children, this single call meets 0 >= 0 and completes the group at once.
        if (getChildCount() == 0) {
            onChildFinished();
        }

        for (int i = 0; i < getChildCount(); i++)
        {
            if (isRenderedView(getChildAt(i))) {
                ((Renderable)getChildAt(i)).render(childCallback);
                continue;
            }
            onChildFinished();
        }
    }

    /**
     * Shared by all children; it reports only to the group's counters, so which child finished is
     * not tracked.
     */
    public RenderCallback childCallback = new RenderCallback() {
        @Override
        public void onError(Renderable renderable, Throwable t)
        {
            onChildError(t);
        }

        @Override
        public void onComplete(Renderable renderable)
        {
            onChildFinished();
        }
    };


    @Override
    public void start() {
        for (int i = 0; i < getChildCount(); i++)
        {
            if (isRenderedView(getChildAt(i))) {
                ((Renderable)getChildAt(i)).start();
            }
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Clips the children to a rounded rectangle of the measured size; the path is built anew
        // on every draw.
        if (cornerRadius > 0) {
            final Path shapePath = new Path();
            final RectF rect = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
            shapePath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.clipPath(shapePath);
        }

        super.dispatchDraw(canvas);
    }

    @Override
    public void stop() {
        for (int i = 0; i < getChildCount(); i++)
        {
            if (isRenderedView(getChildAt(i))) {
                ((Renderable)getChildAt(i)).stop();
            }
        }
    }

    @Override
    public void setClickListener(ClickListener clickListener) {
        for (int i = 0; i < getChildCount(); i++)
        {
            if (isRenderedView(getChildAt(i))) {
                ((Renderable)getChildAt(i)).setClickListener(clickListener);
            }
        }
    }

    @Override
    public void setActionCompleteListener(ActionCompleteListener listener) {
        for (int i = 0; i < getChildCount(); i++)
        {
            if (isRenderedView(getChildAt(i))) {
                ((Renderable)getChildAt(i)).setActionCompleteListener(listener);
            }
        }
    }

    public final boolean isRenderedView(View view) {
        return view instanceof Renderable;
    }

    public void setCornerRadius(float cornerRadius) {this.cornerRadius = cornerRadius;}
}

/*
 * A ScrollView whose touch scrolling can be switched off with setEnableScrolling. While off, it
 * neither intercepts child touches nor handles its own, and programmatic scrolling is unaffected.
 */
package com.quatavo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollView
extends ScrollView {
    public boolean scrollingEnabled = true;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isScrollingEnabled() {
        return this.scrollingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuits, so when disabled super is never called and false lets children keep the
        // gesture.
        return this.isScrollingEnabled() && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return this.isScrollingEnabled() && super.onTouchEvent(ev);
    }

    public void setEnableScrolling(boolean enable) {
        this.scrollingEnabled = enable;
    }
}

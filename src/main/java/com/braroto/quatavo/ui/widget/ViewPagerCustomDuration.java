/*
 * Lets the owner switch user swiping of the pager off and on; while off, both touch callbacks
 * return false without reaching ViewPager, so no drag starts and pages change only when code sets
 * them.
 */
package com.braroto.quatavo.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager whose swiping can be turned off (the pages then change only from code). */
public class ViewPagerCustomDuration extends ViewPager {
    private boolean pagingEnabled = true;

    public ViewPagerCustomDuration(Context context) {
        super(context);
    }

    public ViewPagerCustomDuration(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    public boolean isPagingEnabled() {
        return pagingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Short-circuit: when paging is off the super call is skipped, so the pager never takes
        // over the gesture and its children keep it.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }
}

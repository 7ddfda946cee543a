package com.braroto.quatavo.lockscreen.advertiseview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * The web view of a lock-screen page: while a finger is on it, the pages around it do not take
 * the gesture, so the page itself scrolls.
 */
public class InteractiveWebView extends WebView {
    public InteractiveWebView(Context context) {
        super(context);
    }

    public InteractiveWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InteractiveWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }
}

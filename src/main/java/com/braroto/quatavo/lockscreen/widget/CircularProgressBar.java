package com.braroto.quatavo.lockscreen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ring of the circular timer (view_circular_timer, circular progress layouts). The bindings
 * only hold it; nothing in the app sets a value on it.
 */
public class CircularProgressBar extends View {
    public CircularProgressBar(Context context) {
        super(context);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

package com.braroto.lockscreen.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.braroto.quatavo.lockscreen.LockScreenActivity;

import java.lang.reflect.Constructor;

/**
 * Base of the lock screen widgets: a view that LockScreenActivity lays over its pages with its own layout
 * params, updates while it is active and stops when the lock screen goes away.
 */
public class NbtLockScreenWidget extends FrameLayout {
    /** The lock screen showing this widget (null when shown elsewhere, e.g. on the splash screen). */
    public LockScreenActivity activity;
    private FrameLayout.LayoutParams widgetParams;
    private boolean started;

    public NbtLockScreenWidget(Context context) {
        super(context);
    }

    public NbtLockScreenWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NbtLockScreenWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NbtLockScreenWidget(Context context, LockScreenActivity activity) {
        super(context);
        this.activity = activity;
    }

    /** Makes a widget of the given class through its (Context, LockScreenActivity) constructor. */
    public static NbtLockScreenWidget create(Class<?> widgetClass, Context context, LockScreenActivity activity) {
        try {
            Constructor<?> constructor = widgetClass.getConstructor(Context.class, LockScreenActivity.class);
            return (NbtLockScreenWidget) constructor.newInstance(context, activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create lock screen widget " + widgetClass.getName(), e);
        }
    }

    public FrameLayout.LayoutParams getWidgetParams() {
        return widgetParams;
    }

    public void setWidgetParams(FrameLayout.LayoutParams params) {
        this.widgetParams = params;
    }

    /** Updated and stopped by the lock screen only while active. */
    public boolean isActive() {
        return isFeatureEnabled();
    }

    public boolean isFeatureEnabled() {
        return true;
    }

    /** Takes touches of its own. */
    public boolean isInteractive() {
        return true;
    }

    /** While visible, it covers the lock screen and takes the back key. */
    public boolean isModal() {
        return false;
    }

    public boolean isFullScreen() {
        return false;
    }

    public boolean isExclusive() {
        return false;
    }

    /** Opening something from this widget closes the lock screen. */
    public boolean shouldCloseLockScreen() {
        return true;
    }

    /** Called by the lock screen when it shows or refreshes: starts the widget once, then refreshes it. */
    public void update() {
        if (!started) {
            started = true;
            onWidgetStart();
        }
        refresh();
    }

    public void refresh() {
    }

    /** Called when the lock screen goes away. */
    public void stop() {
        if (started) {
            started = false;
            onWidgetStop();
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void onWidgetStart() {
    }

    public void onWidgetStop() {
    }

    /** The widget's content was dismissed (e.g. the lock screen slid back). */
    public void onDismiss() {
    }
}

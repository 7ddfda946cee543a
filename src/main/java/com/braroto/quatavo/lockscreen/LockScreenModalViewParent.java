/*
 * Serves as the base FrameLayout for lock screen modal popups. It keeps the creating Context and
 * an optional VideoPlayListener. openSettings opens the animation settings screen and then reports
 * onFinish. notifyVideoStop reports onStop. Both skip the callback when no listener is set.
 */
package com.braroto.quatavo.lockscreen;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import unnamed.Logger2;

public abstract class LockScreenModalViewParent extends FrameLayout {
    public interface VideoPlayListener {
        void onFinish();

        void onStop();
    }

    public static final String TAG = Logger2.tagFor(LockScreenModalViewParent.class);
    /**
     * The Context passed to the constructor, used to start the settings activity.
     */
    public Context context;
    public VideoPlayListener listener;

    public LockScreenModalViewParent(@NonNull Context context) {
        this(context, null);
    }

    public LockScreenModalViewParent(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockScreenModalViewParent(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Marks the launch as coming from the lock screen. onFinish is called only after startActivity
     * returns without throwing. Failures are recorded and logged instead of being thrown.
     */
    public void openSettings() {
        try {
            Intent intent = new Intent(context, LockScreenAnimationSettingActivity.class);
            intent.putExtra("is_lockscreen", true);
            context.startActivity(intent);
            if (listener != null) {
                listener.onFinish();
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            Logger2.debug(TAG, "error=%s", ex.getMessage());
        }
    }

    public void notifyVideoStop() {
        if (listener != null) {
            listener.onStop();
        }
    }

    public void setOnVideoPlayListener(VideoPlayListener listener) {
        Logger2.debug(TAG, "setOnVideoPlayListener:" + listener);

        // Replaces any earlier listener. Passing null turns the callbacks off.
        this.listener = listener;
    }
}

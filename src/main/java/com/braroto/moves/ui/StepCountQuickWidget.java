/*
 * Lock-screen widget that shows the current step count from StepTracker in a container that hides
 * itself after a configured delay. It is enabled only when the quick-view config flag, AdIdManager
 * availability and the shown-menu-tutorial preference all hold; otherwise the whole widget is
 * GONE. The constructor inflates the layout, schedules the first hide, and subscribes to
 * StepTracker.stepStateSubject. Each snapshot is formatted with thousands separators on the main
 * thread. Touches and the timer hide the container, screen state 1 shows it again, and detaching
 * disposes the subscription.
 */
package com.braroto.moves.ui;

import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.quatavo.lockscreen.LockScreenActivity;
import com.braroto.lockscreen.ui.NbtLockScreenWidget;
import com.braroto.moves.R;

import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;

import unnamed.AdIdManager;
import unnamed.AppConfigStore2;
import unnamed.AppPrefs;
import unnamed.AssetReader;
import unnamed.Logger2;
import unnamed.StepTracker;

public class StepCountQuickWidget extends NbtLockScreenWidget {
    public static final String TAG = Logger2.makeTag(StepCountQuickWidget.class);

    public Context context;
    public boolean enabled;

    public RelativeLayout containerLayout;
    public TextView stepCountView; // 걸음수(2,450)
    public TextView stepsLabel;    // 걸음 (라벨)

    public AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);

    public Disposable subscription;

    public StepCountQuickWidget(Context context, LockScreenActivity activity) {
        super(context, activity);
        this.context = context;

        // Evaluated once here. refresh reuses this value, so later config or preference changes do
        // not re-enable the widget.
        this.enabled = AppConfigStore2.isQuickViewEnabled() && AdIdManager.isAvailable() && AppPrefs.isShownMenuTutorial();

        initialize();

        if (!enabled) {
            setVisibility(View.GONE);
        } else {
            scheduleHide();
        }

        // Subscribed after initialize, because updateSteps writes to stepCountView, which is only
        // assigned by inflateLayout.
        subscription = StepTracker.stepStateSubject.subscribe(this::updateSteps, e -> logError(e));
    }

    public final void initialize() {
        inflateLayout();
        setupListeners();
    }

    public final void inflateLayout() {
        // Inflates with this widget as the parent, so the layout's views become its children.
        View itemView = LayoutInflater.from(context).inflate(R.layout.quick_view_step_counts, this);

        containerLayout = itemView.findViewById(R.id.container_step_counts);
        boolean useYellowFont = StepTracker.getInstance(context).shouldUseYellowText();

        stepCountView = itemView.findViewById(R.id.show_step_counts);

        stepsLabel = itemView.findViewById(R.id.steps);

        // header text font
        stepCountView.setTypeface(AssetReader.customTypeface);
        DecimalFormat formatter = new DecimalFormat("###,###,###");

        // Neither this method nor updateSteps ever sets a non-yellow color, so once yellow is
        // applied it stays.
        if (useYellowFont) {
            stepCountView.setTextColor(ContextCompat.getColor(getContext(), R.color.yellow100));
            stepsLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.yellow100));
        }
        stepsLabel.setTypeface(AssetReader.customTypeface);
    }

    public final void setupListeners() {
    }

    /**
     * Checks only the flag captured at construction. When enabled, it queues another hide without
     * removing earlier pending ones.
     */
    @Override
    public void refresh() {
        if (!enabled) {
            setVisibility(View.GONE);
        } else {
            scheduleHide();
        }
    }

    @Override
    public boolean isActive() {
        return true;
    }

    public void updateSteps(StepTracker.StepSnapshot stepState) {
        // Snapshots may arrive on any thread. Off the main thread, the call re-posts itself to
        // this view's queue and returns, so the views are touched only on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            this.post(() -> {
                updateSteps(stepState);
            });
            return;
        }

        try {
            boolean useYellowFont = StepTracker.getInstance(context).shouldUseYellowText();

            if (useYellowFont) {
                stepCountView.setTextColor(ContextCompat.getColor(getContext(), R.color.yellow100));
                stepsLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.yellow100));
            }

            DecimalFormat formatter = new DecimalFormat("###,###,###");
            // For example, 2450 steps are displayed as 2,450.
            stepCountView.setText(formatter.format(stepState.steps));
        } catch (Exception ex) {
            Logger2.debug(TAG, "error=%s", ex.getMessage());
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    @Override
    public FrameLayout.LayoutParams getWidgetParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * The delay from AppConfigStore2 is in milliseconds, as postDelayed expects; each call adds a
     * new pending hide.
     */
    public void scheduleHide() {
        long showTimeMillis = AppConfigStore2.getQuickViewShowTime();

        postDelayed(this::hideWidget, showTimeMillis);
    }

    @Override
    public void onDetachedFromWindow() {
        try {
            // Stops snapshot delivery once the view leaves the window; a failure here is only
            // logged.
            if (subscription != null) subscription.dispose();
        } catch (Exception ex) {
            Logger2.debug(TAG, "error=%s", ex.getMessage());
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        hideWidget();
        return super.onInterceptTouchEvent(ev);
    }

    public void hideWidget() {
        try {
            // Only the container is hidden, with a 300 ms fade attached. The widget itself stays,
            // so onScreenStateChanged can show the container again.
            containerLayout.setVisibility(View.GONE);
            fadeOutAnimation.setDuration(300L);
            containerLayout.setAnimation(fadeOutAnimation);
        } catch (Exception ex) {
            Logger2.debug(TAG, "error=%s", ex.getMessage());
        }
    }

    @Override
    public void onScreenStateChanged(int state) {
        super.onScreenStateChanged(state);

        // State 1 makes the container visible and restarts the hide timer; a disabled widget stays
        // hidden.
        if (state == 1 && enabled) {
            containerLayout.setVisibility(View.VISIBLE);
            scheduleHide();
        }
    }

    /**
     * Error callback for the step subscription. It logs the message only and does not record to
     * Crashlytics.
     */
    public static void logError(Throwable e) throws Exception {
        Logger2.debug(TAG, e.getMessage());
    }
}

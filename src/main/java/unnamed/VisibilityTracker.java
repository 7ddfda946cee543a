/*
 * Drives visibility checks for a Taboola native image or text view on the main thread. start
 * schedules a check every 400 ms for about five seconds. It also registers a scroll listener that
 * throttles scrolling into a single check 300 ms after activity. stop removes the listener and
 * both pending tasks. The started flag, checked under the object's lock, makes repeated start or
 * stop calls no-ops.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import com.taboola.android.tblnative.TBLImageView;
import com.taboola.android.tblnative.TBLTextView;

public class VisibilityTracker {

    public View view;
    public boolean started = false;
    public Handler handler;
    public boolean scrollPending = false;
    public long lastScrollTime = 0;
    /**
     * Set by scheduleInitialCheck; the periodic task measures its five-second window from this
     * time.
     */
    public long startTime;

    public ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            long now = System.currentTimeMillis();
            // Scrolls within 100 ms of the last handled one are ignored. For example, with scrolls
            // at 0, 50 and 150 ms: the one at 0 posts a check for 300, the one at 50 is skipped,
            // and the one at 150 cancels that check and posts one for 450.
            if (lastScrollTime + 100 < now) {
                // scrollPending is never cleared here, so after any handled scroll the periodic
                // task stops re-posting itself.
                scrollPending = true;
                lastScrollTime = now;
                handler.removeCallbacks(scrollCheckTask);
                handler.postDelayed(scrollCheckTask,  300);
            }
        }
    };
    public Runnable scrollCheckTask = new Runnable() {
        @Override
        public void run() {
            checkViewVisibility(view);
        }
    };
    public Runnable delayedCheckTask = new Runnable() {
        @Override
        public void run() {
            // Re-schedules itself only within the first five seconds and while no scroll happened
            boolean firstTime = (startTime + 5 * 1000) > System.currentTimeMillis();
            if (!scrollPending && firstTime && handler != null) {
                handler.postDelayed(this, 400);
            }
            checkViewVisibility(view);
        }
    };

    public VisibilityTracker(View view, String appVersion) {
        this.view = view;
        // Every task is posted to the main looper, so checks run on the thread that owns the
        // views.
        handler = new Handler(Looper.getMainLooper());
    }

    public final void checkViewVisibility(View view) {
        if (this.view != null) {
            if (view instanceof TBLImageView) {
                ((TBLImageView) this.view).checkVisibility();
            } else if (view instanceof TBLTextView) {
                ((TBLTextView) this.view).checkVisibility();
            }
        }
    }

    public final void attachScrollListener() {
        view.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    public final void scheduleInitialCheck() {
        startTime = System.currentTimeMillis();
        handler.postDelayed(delayedCheckTask, 400);
    }

    public synchronized void start() {
        if (!started) {
            started = true;
            scheduleInitialCheck();
            attachScrollListener();
        }
    }

    public final void detachListeners() {
        view.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        handler.removeCallbacks(scrollCheckTask);
    }

    public final void cancelDelayedCheck() {
        handler.removeCallbacks(delayedCheckTask);
    }

    public synchronized void stop() {
        if (started) {
            started = false;
            detachListeners();
            cancelDelayedCheck();
        }
    }
}

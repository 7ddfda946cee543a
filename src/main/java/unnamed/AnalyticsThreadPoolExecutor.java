/*
 * Thread pool that runs at most one task at a time, keeps no idle core thread, and lets its single
 * worker exit after 30 idle units of the given TimeUnit.
 */
package unnamed;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AnalyticsThreadPoolExecutor extends ThreadPoolExecutor {
    public AnalyticsThreadPoolExecutor(FirebaseAnalytics firebaseAnalytics, int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue workQueue) {
        super(0, 1, 30L, unit, workQueue);
    }
}

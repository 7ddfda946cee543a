/*
 * Supplies a shared executor that runs tasks on the Android main thread, and builds thread pools
 * for background work sized from the processor count. getMainExecutor returns the executor held by
 * the singleton INSTANCE. Each call to newBackgroundExecutor builds a new pool.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorHelper {
    public final Executor mainExecutor;

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Example: with 4 processors, the core size is 5 and the maximum is 9.
     */
    public static final int CORE_POOL_SIZE = (CPU_COUNT + 1);
    public static final int MAX_POOL_SIZE = (CPU_COUNT * 2) + 1;

    public static final ExecutorHelper INSTANCE = new ExecutorHelper();

    public ExecutorHelper(){
        mainExecutor = new MainThreadExecutor();
    }

    @NonNull
    public static ExecutorService newBackgroundExecutor() {
        // With an unbounded LinkedBlockingQueue the pool never grows past the core size, because
        // extra threads start only when the queue is full. Idle threads, core ones included, end
        // after 1 second.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

        allowCoreThreadTimeout(executor, true);
        return executor;
    }

    public static void allowCoreThreadTimeout(ThreadPoolExecutor executor, boolean value) {
        executor.allowCoreThreadTimeOut(value);
    }

    @NonNull
    public static Executor getMainExecutor() {
        return INSTANCE.mainExecutor;
    }

    public static class MainThreadExecutor implements Executor {
        public MainThreadExecutor() {
        }

        @Override
        public void execute(@NonNull Runnable command) {
            // Builds a Handler on the main looper for each call and posts the command to run later
            // on the main thread.
            new Handler(Looper.getMainLooper()).post(command);
        }
    }
}

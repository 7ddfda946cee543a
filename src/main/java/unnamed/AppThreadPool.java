/*
 * A thread pool sized by ExecutorHelper, with a queue capped at 256 tasks, numbered thread names
 * and core threads that can time out.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class AppThreadPool extends ThreadPoolExecutor {
    public final static String TAG = "f25";

    public AppThreadPool() {
        super(ExecutorHelper.CORE_POOL_SIZE, ExecutorHelper.MAX_POOL_SIZE, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(256),
                new ThreadFactory() {
                    // The counter starts at 1, so the first worker is named "Thread #1".
                    final AtomicInteger threadCounter = new AtomicInteger(1);

                    public Thread newThread(Runnable target) {
                        return new Thread(target, "Thread #" + threadCounter.getAndIncrement());
                    }
                }
        );
        // Core threads also end after 30 idle seconds, so an idle pool can shrink to zero threads.
        allowCoreThreadTimeOut(true);
    }

    //Wrapping execute in try catch block so a failed submission is only logged.
    @Override
    public void execute(Runnable task) {
        // With 256 tasks queued and all MAX_POOL_SIZE threads busy, the default policy throws
        // RejectedExecutionException; it is caught here and the task never runs.
        try {
            super.execute(task);
        }catch (Exception e){
            Logger4.error(TAG, "" + e.getMessage());
        }
    }
}

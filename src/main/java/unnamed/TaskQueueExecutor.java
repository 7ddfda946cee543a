/*
 * Runs submitted Runnables one at a time, in submission order, on a thread pool. enqueue wraps
 * each task so that when it finishes or throws, scheduleNext polls the next wrapper and hands it
 * to the pool. activeTask stays non-null while a task is in flight, which tells enqueue whether it
 * must start the chain. Both methods lock the instance, keeping the queue and activeTask
 * consistent across threads.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskQueueExecutor {

    public static final String TAG = "t25";

    /**
     * ArrayDeque is not thread-safe, so it is touched only inside the synchronized methods.
     */
    public final Queue<Runnable> taskQueue = new ArrayDeque<>();
    public final LoggingThreadPool executor;
    public Runnable activeTask;

    /**
     * Pool threads, core ones included, end after 30 idle seconds, and the pool's work queue is
     * bounded at 256 runnables.
     */
    public TaskQueueExecutor() {
        // We use custom ThreadFactory in order to create specific threads names
        ThreadFactory threadFactory = new ThreadFactory() {
            private final AtomicInteger counter = new AtomicInteger(1);

            public Thread newThread(Runnable r) {
                // Threads are named AsyncTask #1, #2 and so on, counted per executor.
                return new Thread(r, "AsyncTask #" + counter.getAndIncrement());
            }
        };

        // Create an instance of LoggingThreadPool class
        executor = new LoggingThreadPool(ExecutorHelper.CORE_POOL_SIZE, ExecutorHelper.MAX_POOL_SIZE, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(256), threadFactory);

        // Set to allow timeout for the core threads as well
        executor.allowCoreThreadTimeOut(true);
    }

    ///<editor-fold desc="Main methods">

    public synchronized void enqueue(final Runnable task) {
        //the task will be wrapped with scheduleNext for generation of new task from task queue
        taskQueue.add(new Runnable() {
            public void run() {
                try {
                    // Run the current task
                    task.run();
                } finally {
                    // Schedule the next task in line (if exists)
                    scheduleNext();
                }
            }
        });

        // If no task was running schedule the new generated one
        if (activeTask == null) {
            // Starts the chain only when idle; otherwise the running wrapper's finally block picks
            // this task up.
            scheduleNext();
        }
    }

    /**
     * Retrieves the next available task from task queue and runs it via {@link LoggingThreadPool}
     * in case that there is a task, otherwise sets activeTask to null.
     */
    public synchronized void scheduleNext() {
        // Assigning the poll result sets activeTask to null once the queue is empty, which lets
        // the next enqueue restart the chain.
        if ((activeTask = taskQueue.poll()) != null) {
            executor.execute(activeTask);
        }
    }
    ///</editor-fold>

    public class LoggingThreadPool extends ThreadPoolExecutor {
        /**
         * Evaluates to t25LoggingThreadPool.
         */
        public final String tag = getTag() + LoggingThreadPool.class.getSimpleName();

        public LoggingThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
            super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
        }

        @Override
        public void execute(Runnable command) {
            // A rejected or failing submit is logged instead of being thrown to the caller.
            try {
                super.execute(command);
            } catch (Exception e) {
                Logger4.logError(tag, "" + e.getMessage());
            }
        }

    }

    public static String getTag() {
        return TAG;
    }
}

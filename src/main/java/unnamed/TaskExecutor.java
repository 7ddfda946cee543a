package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs the tasks a {@link JsonStore} queues one after another, each on one background thread
 * (declared nowhere in the first commit), so the changes apply in the order they were queued.
 */
public class TaskExecutor implements RequestTask.ResultListener {
    private final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    private final ArrayDeque<RequestTask> queue = new ArrayDeque<>();
    private RequestTask running;

    /** Queues the task; it starts when the tasks queued before it have finished. */
    public void enqueue(RequestTask task) {
        task.setListener(this);
        queue.add(task);
        if (running == null) {
            runNext();
        }
    }

    @Override
    public void onTaskFinished(RequestTask task) {
        running = null;
        runNext();
    }

    private void runNext() {
        running = queue.poll();
        if (running != null) {
            running.execute(executor);
        }
    }
}

package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs the state tasks of a {@link JsonRequestController} one after another, each on one background
 * thread (declared nowhere in the first commit).
 */
public class TaskRunner implements JsonAsyncTask.TaskCallback {
    private final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    private final ArrayDeque<JsonAsyncTask> queue = new ArrayDeque<>();
    private JsonAsyncTask running;

    /** Queues the task; it starts when the tasks queued before it have finished. */
    public void execute(JsonAsyncTask task) {
        task.setCallback(this);
        queue.add(task);
        if (running == null) {
            runNext();
        }
    }

    @Override
    public void onFinished(JsonAsyncTask task) {
        running = null;
        runNext();
    }

    private void runNext() {
        running = queue.poll();
        if (running != null) {
            running.executeOn(executor);
        }
    }
}

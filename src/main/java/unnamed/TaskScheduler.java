/*
 * Runs JsonTask objects one at a time in arrival order. enqueue registers the scheduler as the
 * task's listener and queues it, starting it only when no task is active. onComplete clears the
 * active task and starts the next one, continuing until the queue is empty.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskScheduler implements JsonTask.Listener {
    public final ArrayDeque<JsonTask> pendingTasks = new ArrayDeque<JsonTask>();
    public final ThreadPoolExecutor executor;
    public final BlockingQueue<Runnable> workQueue;
    public JsonTask activeTask = null;

    @Override
    public void onComplete(JsonTask task) {
        this.activeTask = null;
        this.startNext();
    }

    public TaskScheduler() {
        this.workQueue = new LinkedBlockingQueue<Runnable>();
        // Core and maximum pool sizes are both 1 with an unbounded queue, so the executor itself
        // also runs submitted work sequentially.
        this.executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, workQueue);
    }

    public final void startNext() {
        // poll returns null on an empty queue, which leaves activeTask null so the next enqueue
        // starts its task at once.
        JsonTask next = this.pendingTasks.poll();
        this.activeTask = next;
        if(next != null) {
            next.executeOn(this.executor);
        }
    }

    public void enqueue(JsonTask task) {
        // The listener must be set before the task can start, so its completion reaches onComplete
        // and advances the queue.
        task.setListener(this);

        this.pendingTasks.add(task);
        if(this.activeTask == null) {
            this.startNext();
        }
    }
}

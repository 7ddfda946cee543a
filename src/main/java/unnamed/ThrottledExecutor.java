package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.Semaphore;

public class ThrottledExecutor implements Executor {

    public final Executor delegate;
    /**
     * Caps how many tasks are handed to the delegate at once. A permit is returned after its
     * task has run on the delegate, or when the delegate rejects the task.
     */
    public final Semaphore semaphore;

    /**
     * With zero or fewer permits, every task runs on the calling thread.
     */
    public ThrottledExecutor(int permits, Executor delegate) {
        this.semaphore = new Semaphore(permits);
        this.delegate = delegate;
    }

    // Hands the task to the delegate while permits remain, otherwise runs it on the calling thread
    @Override
    public void execute(final Runnable runnable) {
        if (semaphore.tryAcquire()) {
            try {
                delegate.execute(() -> runAndRelease(runnable));
            } catch (RejectedExecutionException e) {
                semaphore.release();
                runnable.run();
            }
        } else {
            runnable.run();
        }
    }

    private void runAndRelease(Runnable runnable) {
        try {
            runnable.run();
        } finally {
            semaphore.release();
        }
    }
}

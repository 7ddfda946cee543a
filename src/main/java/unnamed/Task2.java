/*
 * Holds the single outcome of a task: under the lock, whichever trySet call comes first stores its
 * value and returns true, and every later call returns false and changes nothing.
 */
package unnamed;

/** A task completed once, by its TaskCompletionSource: with a result, an exception or a cancellation. */
public class Task2<TResult> {
    private final Object lock = new Object();
    /**
     * The one flag all three setters test, so a result, an exception and a cancellation never
     * coexist.
     */
    private boolean complete;
    private boolean cancelled;
    private TResult result;
    private Exception exception;

    public boolean trySetResult(TResult result) {
        synchronized (lock) {
            if (complete) return false;
            complete = true;
            this.result = result;
            return true;
        }
    }

    public boolean trySetException(Exception exception) {
        synchronized (lock) {
            if (complete) return false;
            complete = true;
            this.exception = exception;
            return true;
        }
    }

    public boolean trySetCancelled() {
        synchronized (lock) {
            if (complete) return false;
            complete = true;
            cancelled = true;
            return true;
        }
    }
}

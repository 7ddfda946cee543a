/*
 * Runs the stored runnable whenever the counter is zero or below after a decrement or a new
 * runnable; it is never cleared, so it can run repeatedly.
 */
package unnamed;

public class PendingRunnable {
  public int count = 0;
  public Runnable runnable;

  public synchronized void increment() {
    count++;
  }

  public synchronized void decrement() {
    count--;
    runIfIdle();
  }

  public synchronized void setRunnable(Runnable runnable) {
    this.runnable = runnable;
    runIfIdle();
  }

  public final void runIfIdle() {
    if (count <= 0) {
      Runnable runnable = this.runnable;
      if (runnable != null) {
        runnable.run();
      }
    }
  }
}

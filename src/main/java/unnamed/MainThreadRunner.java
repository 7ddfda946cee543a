/*
 * Queues runnables on the main looper from any thread, either at once or after a delay.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class MainThreadRunner {
    /**
     * Main-Thread 에서 postDelayed
     */
    public static void postDelayed(final Runnable runnable, final long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    /**
     * Main-Thread 에서 post
     */
    public static void post(final Runnable runnable) {
        // A zero delay still queues the runnable; it never runs inline.
        postDelayed(runnable, 0);
    }
}

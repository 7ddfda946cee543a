/*
 * A process-wide gate that runs a Callable and then stays shut for 3000 ms; all of its state is
 * static.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Callable;

public class DebounceGate {

    public static boolean enabled = true;
    /**
     * new Handler() binds to the Looper of the thread that first loads this class, and that thread
     * must have one.
     */
    public static Handler handler = new Handler();
    public static Runnable reenableTask = new Runnable() {
        @Override
        public void run() {
            setEnabled(true);
        }
    };

    public static void disableTemporarily() {
        if (isEnabled()) {
            setEnabled(false);
            // Only the first disable posts the re-enable task, so calls made while the gate is
            // shut don't extend it: a run at 0 ms blocks everything until 3000 ms.
            handler.postDelayed(reenableTask, 3000);
        }
    }

    public static void runIfEnabled(Callable<Boolean> callable) {
        if (isEnabled()) {
            try {
                // The callable's Boolean result is ignored, and its exceptions are only logged.
                callable.call();
            } catch (Exception e) {
                DebugLog.log(e.getMessage());
            }
        }
        DebounceGate.disableTemporarily();
    }

    public static boolean isEnabled() {
        return DebounceGate.enabled;
    }

    public static void setEnabled(boolean enable) {
        DebounceGate.enabled = enable;
    }

}

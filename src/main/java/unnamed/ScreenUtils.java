package unnamed;

import android.content.Context;
import android.os.PowerManager;

/** Screen state for the step tracker, which flushes steps at one rate while the screen is on and another while it is off. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static boolean isScreenOn() {
        Context context = AppPrefs.appContext;
        if (context == null) return true;
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm == null || pm.isInteractive();
    }
}

package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.Window;

/**
 * The same helper as {@link ProxyIntentHelper}, under the name and method names part of the code calls it by:
 * an outgoing intent goes through {@link #redirectToProxy}, and a screen's window gets the lock-screen flags
 * of {@link #applyLockScreenFlags}.
 */
public final class WindowUtil extends ProxyIntentHelper {

    private WindowUtil() {
    }

    public static Intent prepareIntent(Intent intent, Context context) { return redirectToProxy(intent, context); }

    public static Intent adjustIntent(Intent intent, Context context) { return redirectToProxy(intent, context); }

    public static void apply(Context context, Window window) { applyLockScreenFlags(context, window); }

    public static void applyFullscreen(Context context, Window window) { applyLockScreenFlags(context, window); }

    public static void applyStatusBar(Context context, Window window) { applyLockScreenFlags(context, window); }

    public static void applyTransparentStatusBar(Context context, Window window) { applyLockScreenFlags(context, window); }

    public static void applyWindowStyle(Context context, Window window) { applyLockScreenFlags(context, window); }

    public static void configure(Context context, Window window) { applyLockScreenFlags(context, window); }

    public static void setShowWhenLocked(Context context, Window window) { applyLockScreenFlags(context, window); }

    public static void setUpWindow(Context context, Window window) { applyLockScreenFlags(context, window); }
}

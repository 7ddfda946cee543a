package unnamed;

import android.content.Context;

/**
 * Whether intents started from the app go through NbtProxyActivity: only while the lock screen is
 * in the foreground, so that the proxy can dismiss the keyguard before the target opens.
 */
public final class ProxyPolicy {
    private ProxyPolicy() {
    }

    public static boolean isEnabled(Context context) {
        return LockScreenState.isForeground();
    }
}

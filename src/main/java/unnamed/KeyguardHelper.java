package unnamed;

import android.app.KeyguardManager;
import android.content.Context;

/** Whether the system keyguard (the device's own lock) is up. */
public final class KeyguardHelper {
    private KeyguardHelper() {
    }

    public static boolean isKeyguardLocked(Context context) {
        KeyguardManager manager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return manager != null && manager.isKeyguardLocked();
    }
}

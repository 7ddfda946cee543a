/*
 * Static hooks that take a DRM session event listener; both bodies are empty, so calls do nothing.
 */
package unnamed;

import com.google.android.exoplayer2.drm.DefaultDrmSessionEventListener;

public final class DrmSessionEventUtil {
    public static void notifyDrmKeysLoaded(DefaultDrmSessionEventListener listener) {
    }

    public static void notifyDrmKeysRestored(DefaultDrmSessionEventListener listener) {
    }
}

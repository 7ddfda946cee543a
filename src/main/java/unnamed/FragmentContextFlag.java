package unnamed;

import android.content.Context;

/**
 * Hilt's FragmentGetContextFix flag: whether a Hilt fragment keeps answering getContext() with
 * its wrapped context after it is detached. The app does not set it, so it reads false.
 */
public final class FragmentContextFlag {
    private FragmentContextFlag() {
    }

    public static boolean isSet(Context context) {
        return false;
    }
}

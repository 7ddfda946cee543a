package unnamed;

import android.view.View;

/**
 * The view checks of {@link ObstructionCollector} (declared nowhere in the first commit).
 */
public final class ViewInspector {
    private ViewInspector() {
    }

    /** Attached to a window and shown, with every ancestor shown too. */
    public static boolean isVisible(View view) {
        return view.isAttachedToWindow() && view.isShown();
    }

    /** The view's z (elevation plus translation z). */
    public static float getElevation(View view) {
        return view.getZ();
    }
}

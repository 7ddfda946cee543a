package unnamed;

import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;

/**
 * The plain node processor that {@link TrackerHolder} wraps (declared nowhere in the first commit):
 * a view's bounds on screen, and its children handed over in layout order.
 */
public class BaseViewTracker implements ViewProcessor {
    private final int[] location = new int[2];

    @Override
    public JSONObject getObstructionInfo(View view) {
        view.getLocationOnScreen(location);
        return ViewJsonUtils.rectJson(location[0], location[1], view.getWidth(), view.getHeight());
    }

    @Override
    public void addObstructions(View rootView, JSONObject objectToFill, ChildViewVisitor listener,
                                boolean anyObstructionsAbove, boolean anyRectObstructionsAbove) {
        if (!(rootView instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            listener.visit(group.getChildAt(i), this, objectToFill, anyRectObstructionsAbove);
        }
    }
}

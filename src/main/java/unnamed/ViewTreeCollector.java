/*
 * Walks a view tree for JSON output: visit hands each direct child of a ViewGroup to the callback,
 * either in child order or grouped by Z, and getBoundsJson builds a bounds JSON from a view's
 * on-screen position and size.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ViewTreeCollector implements ViewVisitor {

    /**
     * Reused buffer for getLocationOnScreen, so each getBoundsJson call overwrites it instead of
     * allocating; overlapping calls would share it.
     */
    public final int[] bounds = new int[2];

    @Override
    public JSONObject getBoundsJson(View view) {
        if (view == null) {
            // A null view yields an all-zero rectangle rather than an error.
            return ViewJsonUtils.rectJson(0, 0, 0, 0);
        }

        int width = view.getWidth();
        int height = view.getHeight();
        view.getLocationOnScreen(bounds);
        return ViewJsonUtils.rectJson(bounds[0], bounds[1], width, height);
    }

    @Override
    public void visit(View view, JSONObject output, ViewVisitor.ChildCallback callback, boolean shouldReorderByZIndex) {
        if (!(view instanceof ViewGroup)) {
            // Leaf views have no children, so nothing is passed to the callback.
            return;
        }
        ViewGroup viewRoot = (ViewGroup) view;
        if (shouldReorderByZIndex) {
            visitChildrenByZ(viewRoot, output, callback);
        } else {
            visitChildren(viewRoot, output, callback);
        }

    }

    public final void visitChildren(ViewGroup root, JSONObject out, ViewVisitor.ChildCallback callback) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View c = root.getChildAt(i);
            callback.onChild(c, this, out);
        }
    }

    // Visits children grouped by their Z value, lowest first; children with equal Z keep their order.
    public final void visitChildrenByZ(ViewGroup root, JSONObject out, ViewVisitor.ChildCallback callback) {
        // For children at Z 2, 0 and 2 the map holds 0 -> [second] and 2 -> [first, third], and
        // the sorted keys visit second, first, third.
        Map<Float, ArrayList<View>> zOrders = new HashMap<>();
        for (int i = 0; i < root.getChildCount(); i++) {
            View c = root.getChildAt(i);
            ArrayList<View> viewList = zOrders.get(c.getZ());
            if (viewList == null) {
                viewList = new ArrayList<>();
                zOrders.put(c.getZ(), viewList);
            }
            viewList.add(c);
        }

        ArrayList<Float> zList = new ArrayList<>(zOrders.keySet());
        Collections.sort(zList);

        for (Float z : zList) {
            for (View c : zOrders.get(z)) {
                callback.onChild(c, this, out);
            }
        }
    }
}

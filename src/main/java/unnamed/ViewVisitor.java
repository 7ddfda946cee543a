package unnamed;

import android.view.View;

import org.json.JSONObject;

/**
 * A view-tree walker's node step as {@link ViewTreeCollector} implements it (declared nowhere in
 * the first commit): a view's bounds as JSON, and a visit that hands each child to the callback.
 */
public interface ViewVisitor {
    JSONObject getBoundsJson(View view);

    void visit(View view, JSONObject output, ChildCallback callback, boolean shouldReorderByZIndex);

    /** Told of each child a visit reaches, with the visitor that reached it. */
    interface ChildCallback {
        void onChild(View child, ViewVisitor visitor, JSONObject output);
    }
}

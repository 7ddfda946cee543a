package unnamed;

import android.view.View;

import org.json.JSONObject;

/**
 * A view-tree walker's node step as {@link ObstructionCollector} implements it (declared nowhere in
 * the first commit): a view's state as JSON, and the hand-over of the views below it to the walker.
 */
public interface ViewProcessor {
    JSONObject getObstructionInfo(View view);

    void addObstructions(View rootView, JSONObject objectToFill, ChildViewVisitor listener,
                         boolean anyObstructionsAbove, boolean anyRectObstructionsAbove);

    /** Told of each view handed over, with the processor for it. */
    interface ChildViewVisitor {
        void visit(View view, ViewProcessor processor, JSONObject objectToFill, boolean anyRectObstructionsAbove);
    }
}

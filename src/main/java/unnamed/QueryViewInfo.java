/*
 * Immutable holder tying a Firestore core Query to its integer target id and a Firestore core
 * View; all three fields are final and set only in the constructor.
 */
package unnamed;

import com.google.firebase.firestore.core.Query;
import com.google.firebase.firestore.core.View;

public final class QueryViewInfo {
    public final Query query;
    public final int targetId;
    public final View view;

    public QueryViewInfo(Query query, int targetId, View view) {
        this.query = query;
        this.targetId = targetId;
        this.view = view;
    }

    public Query getQuery() {
        return query;
    }

    public int getTargetId() {
        return targetId;
    }

    public View getView() {
        return view;
    }
}

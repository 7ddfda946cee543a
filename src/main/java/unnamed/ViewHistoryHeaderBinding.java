/*
 * Data binding for the history header layout, built by its own constructor rather than through
 * DataBindingUtil: both inflate paths and bind construct it with the default component, and the
 * public constructor maps the root's views into an array whose slots 1 and 2 become the two text
 * fields.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.braroto.moves.R;

/** Data binding of layout view_history_header (the generated class is not in the sources): its views by id. */
public class ViewHistoryHeaderBinding extends DirtyFlagBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills; only slots 1 and 2 are
     * read here.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.count_text, 1);
        VIEW_IDS.put(R.id.expire_text, 2);
    }

    @NonNull
    public final android.widget.TextView countText;
    @NonNull
    public final android.widget.TextView expireText;

    public ViewHistoryHeaderBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 3, null, VIEW_IDS));
    }

    private ViewHistoryHeaderBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.countText = (android.widget.TextView) bindings[1];
        this.expireText = (android.widget.TextView) bindings[2];
        // Clears any tag the root carried before this binding was built.
        root.setTag(null);
        invalidateAll();
    }

    @NonNull
    public static ViewHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then adds the view by hand, so view is always the layout's
        // own root and never the parent that an attaching inflate would return.
        View view = inflater.inflate(R.layout.view_history_header, parent, false);
        if (attachToParent && parent != null) parent.addView(view);
        return new ViewHistoryHeaderBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @NonNull
    public static ViewHistoryHeaderBinding bind(@NonNull View view) {
        return new ViewHistoryHeaderBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}

/*
 * Binds the history screen's RecyclerView through the data binding library's mapBindings, which
 * walks the root and fills a two-slot array in which VIEW_IDS places the list at index 1. The
 * public constructor does the mapping and passes the array to the private constructor, which takes
 * the list from it. Both inflate forms and bind use the default binding component.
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

/** Data binding of layout activity_history (the generated class is not in the sources): its views by id. */
public class ActivityHistoryBinding extends DirtyFlagBinding {
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.recycler_view, 1);
    }

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public ActivityHistoryBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 2, null, VIEW_IDS));
    }

    private ActivityHistoryBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        // Clears the tag the root carried from inflation, once mapping no longer needs it.
        root.setTag(null);
        invalidateAll();
    }

    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the view afterwards, so view is always the layout root; a
        // null parent skips the attach even when attachToParent is true.
        View view = inflater.inflate(R.layout.activity_history, parent, false);
        if (attachToParent && parent != null) parent.addView(view);
        return new ActivityHistoryBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @NonNull
    public static ActivityHistoryBinding bind(@NonNull View view) {
        return new ActivityHistoryBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}

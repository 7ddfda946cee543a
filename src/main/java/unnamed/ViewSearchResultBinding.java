/*
 * Binds the search result layout with no variables. Four ids map to slots 1 to 4 and the root to
 * slot 0. Those five views go to the NoSearchResultViewModel base in slot order, and rebinding
 * sets nothing.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.braroto.moves.R;

/** Data binding of layout view_search_result; it has no variables. */
public class ViewSearchResultBinding extends NoSearchResultViewModel {
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.result_keyword_text, 1);
        VIEW_IDS.put(R.id.sort_button, 2);
        VIEW_IDS.put(R.id.sort_text, 3);
        VIEW_IDS.put(R.id.result_list, 4);
    }

    public ViewSearchResultBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 5, null, VIEW_IDS));
    }

    private ViewSearchResultBinding(DataBindingComponent component, View root, Object[] b) {
        // The casts must match the layout. sort_button lands in slot 2 as a LinearLayout, so
        // changing its view type in the layout throws ClassCastException here.
        super(component, root, 0, (android.widget.LinearLayout) b[0], (android.widget.TextView) b[1], (android.widget.LinearLayout) b[2], (android.widget.TextView) b[3], (androidx.recyclerview.widget.RecyclerView) b[4]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id, which callers read as the variable not being part of this
        // layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}

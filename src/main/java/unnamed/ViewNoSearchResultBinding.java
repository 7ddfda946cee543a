/*
 * Binding for the empty-search-result layout with no dirty-flag state: construction maps the root
 * and the keyword text into a two-slot array and hands both to SearchKeywordViewModel, and every
 * override is a no-op or a constant.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.braroto.moves.R;

/** Data binding of layout view_no_search_result; it has no variables. */
public class ViewNoSearchResultBinding extends SearchKeywordViewModel {
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.no_result_keyword_text, 1);
    }

    public ViewNoSearchResultBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 2, null, VIEW_IDS));
    }

    private ViewNoSearchResultBinding(DataBindingComponent component, View root, Object[] b) {
        // Slot 0 is the root, passed as the LinearLayout; slot 1 is the keyword text.
        super(component, root, 0, (android.widget.LinearLayout) b[0], (android.widget.TextView) b[1]);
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
        // Always false because there is no flag to track; executeBindings has nothing to apply.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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

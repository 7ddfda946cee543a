/*
 * Concrete data binding for the search bar layout, which has nothing to bind. The public
 * constructor maps the root's views by id into an array, and the private one hands three of them
 * to the superclass. Every binding hook is a no-op or returns false.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.braroto.moves.R;

/** Data binding of layout view_search_edit_text; it has no variables. */
public class SearchBarBinding extends EditorLayoutBinding {
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // These numbers are the array slots mapBindings fills, read back below as b[1] to b[3]; 4
        // is the array size.
        VIEW_IDS.put(R.id.search_guide_icon, 1);
        VIEW_IDS.put(R.id.search_input, 2);
        VIEW_IDS.put(R.id.clear_button, 3);
    }

    public SearchBarBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 4, null, VIEW_IDS));
    }

    private SearchBarBinding(DataBindingComponent component, View root, Object[] b) {
        super(component, root, 0, (android.widget.ImageView) b[1], (android.widget.EditText) b[2], (android.widget.ImageView) b[3]);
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

/*
 * Data-binding class for a layout made of a root ConstraintLayout and a RecyclerView, with no
 * bound variables. Construction maps the view tree once, marks everything dirty and requests a
 * rebind. executeBindings only clears that dirty state because there are no expressions to
 * evaluate.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braroto.moves.R;

public class ActivityPuzzleListBinding extends ViewDataBindingBase {

    // includes
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    // views
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    static {
        // include views data
        sIncludes = null;
        // view ids views data
        sViewsWithIds = new SparseIntArray();
        // The value 1 is the slot in the array returned by mapBindings where the RecyclerView
        // lands; the constructor reads it back from bindings[1].
        sViewsWithIds.put(R.id.puzzle_list_recycler_view, 1);
    }

    public ActivityPuzzleListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 sizes the bindings array: slot 0 holds the root view and slot 1 the RecyclerView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public ActivityPuzzleListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Sets dirtyFlags to 1, replacing the -1 set above, so hasPendingBindings reports true
        // until the first executeBindings.
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // There are no variables, so every id is answered with true and nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        this.requestRebind();
    }

}

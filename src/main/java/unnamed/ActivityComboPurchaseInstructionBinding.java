/*
 * Concrete binding for a layout whose only mapped view is a RecyclerView and which declares no
 * variables. invalidateAll sets the dirtyFlags bit, hasPendingBindings reports it, and
 * executeBindings clears it, with nothing else to bind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ActivityComboPurchaseInstructionBinding extends ComboPurchaseInstructionBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray sparseIds = null;

    public ActivityComboPurchaseInstructionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects one view slot, and the next constructor casts slot 0 to
        // RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, sparseIds));
    }

    public ActivityComboPurchaseInstructionBinding(DataBindingComponent bindingComponent, View root,
                                                    Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[0]);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Field initializers run after super, so dirtyFlags holds -1 here until invalidateAll sets
        // it to 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    // dirty flag
    public long dirtyFlags = -1;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and reports it as set, though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}

/*
 * Data binding for a layout whose only tracked view is a root ConstraintLayout and which declares
 * no variables. The constructor maps that single view, clears its tag, records the root and calls
 * invalidateAll, which sets bit 0x1 and requests a rebind. hasPendingBindings reports that bit
 * until executeBindings, which here only zeroes the flags, runs.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class EmptyLayoutBinding extends AbstractEmptyLayoutBinding {
        @Nullable
      public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
      public static final SparseIntArray VIEW_ID_MAP;
    static {
        INCLUDES = null;
        VIEW_ID_MAP = null;
    }
    @NonNull
  public final ConstraintLayout rootLayout;
    /**
     * Starts at -1 (all bits set), so the binding already counts as dirty before invalidateAll
     * narrows it to 0x1.
     */
    public long dirtyFlags = -1L;
    public EmptyLayoutBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // A count of 1 sizes the bindings array for the root alone; with no includes and no ID
        // map, slot 0 holds the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, INCLUDES, VIEW_ID_MAP));
    }
    public EmptyLayoutBinding(final DataBindingComponent bindingComponent, final View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag the binding inflater reads when mapping views.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Returns true for any variable ID while storing nothing, since this layout has no variables
     * to update.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}

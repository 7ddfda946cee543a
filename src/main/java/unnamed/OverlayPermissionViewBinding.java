/*
 * Binds an inflated overlay-permission layout to typed view fields and has no variables to bind.
 * The static table maps the OverlayPermissionView's id to slot 1 of a two-slot array that
 * mapBindings fills, with slot 0 holding the root ConstraintLayout. The second constructor hands
 * slot 1 to the parent class and keeps slot 0. The dirty-flag methods follow the data-binding
 * cycle, but executeBindings only clears the flags because nothing is bound.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braroto.quatavo.lockscreen.OverlayPermissionView;
import com.braroto.moves.R;

public class OverlayPermissionViewBinding extends OverlayPermissionBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.overlay_permission_view, 1);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public OverlayPermissionViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 sizes the array mapBindings returns: one slot for the root and one for the view
        // listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public OverlayPermissionViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (OverlayPermissionView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and requests a rebind, which ends in executeBindings clearing the
        // flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables defined, every id is reported as set and nothing is stored.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

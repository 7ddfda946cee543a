/*
 * Concrete data binding for a layout with a ConstraintLayout root and one
 * BusinessRegistrationInformationView. The view constructor maps the view tree into a two-slot
 * array, and the array constructor hands both views to the parent class and marks the binding
 * dirty. No variables or observed fields are handled, so the remaining methods only set and clear
 * a single dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quatavo.ui.widget.companyinfo.BusinessRegistrationInformationView;
import com.braroto.moves.R;

public class BusinessRegistrationBinding extends AbstractBusinessRegistrationBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public BusinessRegistrationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 receives the root and slot 1 the view whose id sViewsWithIds maps to 1, so the
        // count of 2 must match that table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public BusinessRegistrationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (BusinessRegistrationInformationView)bindings[1]
                , (ConstraintLayout)bindings[0]
        );
        // The root's tag is cleared once mapBindings has located it, and setRootTag links the root
        // back to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable  Object variable) {

        return true;
    }

    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array; adding a view needs a new slot here
        // and a larger count in mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.business_registration_information_view, 1);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags = -1;
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending; requestRebind then schedules
                // executeBindings to clear it.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

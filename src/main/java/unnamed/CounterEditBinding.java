/*
 * Binds a counter editing layout to its views. A static table gives each view id a slot, and
 * mapBindings fills an eight-slot array from the inflated root. The constructor casts slots one to
 * seven for the superclass and keeps slot zero as the root layout. A dirty flag tracks pending
 * work: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braroto.moves.R;

public class CounterEditBinding extends AbstractCounterEditBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    public static final SparseIntArray viewsWithIds =  new SparseIntArray();
    static {
        viewsWithIds.put(R.id.edit_text, 1);
        viewsWithIds.put(R.id.text_view, 2);
        viewsWithIds.put(R.id.edit_button, 3);
        viewsWithIds.put(R.id.text_counter, 4);
        viewsWithIds.put(R.id.edit_mode_view_group, 5);
        viewsWithIds.put(R.id.normal_mode_view_group, 6);
        viewsWithIds.put(R.id.counter_view_group, 7);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public CounterEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The constructor reads up to slot 7, so the array needs eight entries, with the root in
        // slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
    }
    public CounterEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: the counter group in
        // slot 7 comes first and the text view in slot 2 comes last.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (android.widget.EditText) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the root layout's tag before setRootTag ties the root view to this binding.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every dirty bit, so the flag ends at a single
        // bit with a rebind requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returns true for any variable id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding was built with zero local fields, so no field change ever asks for a rebind.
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

/*
 * Data-binding class for a password-reset layout with six mapped views and no bound variables.
 * mapBindings fills a 7-slot array from the static id map, and the constructor hands slots 1 to 6
 * to the base class in the order its constructor expects. The flags word marks a pending rebind,
 * and executeBindings clears it without touching any view.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braroto.moves.R;

public class ResetPasswordBinding extends AbstractResetPasswordBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.img_reset, 1);
        // This slot is located with the title id from the com.facebook R class, not this module's
        // R.
        viewIdMap.put(com.facebook.R.id.title, 2);
        viewIdMap.put(R.id.subtitle, 3);
        viewIdMap.put(R.id.lbl_new_password, 4);
        viewIdMap.put(R.id.password_input_editor, 5);
        viewIdMap.put(R.id.confirm_password_input_editor, 6);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ResetPasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots cover the root at index 0 plus the six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }
    public ResetPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order follows the base-class parameters, not slot order: slot 6 comes first and
        // slot 1 second.
        super(bindingComponent, root, 0
            , (com.braroto.common.widget.InputForm) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (com.braroto.common.widget.InputForm) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves flags at 0x1 and requests a rebind, so the first executeBindings pass clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                flags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (flags != 0) {
                return true;
            }
        }
        return false;
    }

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
            flags = 0;
        }
    }
    // dirty flag: 0x1 invalidate all
    public  long flags = 0xffffffffffffffffL;
}

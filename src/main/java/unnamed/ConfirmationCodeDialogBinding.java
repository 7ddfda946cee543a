/*
 * Holds the views of a confirmation-code dialog layout that has no bound expressions. The
 * constructor finds the root and five id-mapped views, and the rebind cycle only clears the dirty
 * flag. invalidateAll sets the single refresh bit, and requestRebind later leads to
 * executeBindings, which resets it. Between the two, hasPendingBindings returns true.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braroto.moves.R;

public class ConfirmationCodeDialogBinding extends AbstractConfirmationCodeDialogBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_phone_num, 1);
        sViewsWithIds.put(R.id.from_phone_number, 2);
        sViewsWithIds.put(R.id.btn_send_phone_num, 3);
        sViewsWithIds.put(R.id.view_auth_code, 4);
        // These five entries fill slots 1 to 5; slot 0 is the root, hence the array size 6 below.
        sViewsWithIds.put(R.id.form_answer, 5);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    public ConfirmationCodeDialogBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ConfirmationCodeDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, so the count is 0 and onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (com.braroto.common.widget.InputForm) bindings[5]
            , (com.braroto.common.widget.InputForm) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag and stands for a full refresh.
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
            // Nothing is bound, so the only work is clearing the flag that made hasPendingBindings
            // true.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

/*
 * Concrete binding for a withdrawal screen layout. It locates eight views and declares no bindable
 * variables, so its only bound content is a guide text taken from the withdraw_guide string
 * resource. invalidateAll sets bit 0x1 and requests a rebind. executeBindings, run later, clears
 * the flags and writes the text only when that bit was set.
 */
package unnamed;

import com.braroto.auth.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;


public class WithdrawBinding2 extends WithdrawBaseBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 7 are found by view id; slots 0 and 1 have no entry and hold the root layout
        // and a TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.withdrawal, 3);
        sViewsWithIds.put(R.id.withdraw_reason_guide_text_view, 4);
        sViewsWithIds.put(R.id.dropdown_form, 5);
        sViewsWithIds.put(R.id.withdraw_reason, 6);
        sViewsWithIds.put(R.id.withdraw_confirm_button, 7);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public WithdrawBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the highest slot index, 7, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public WithdrawBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. Each cast must
        // match the inflated view, or ClassCastException is thrown.
        super(bindingComponent, root, 0
            , (com.braroto.common.widget.DropdownForm) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (com.braroto.common.widget.InputForm) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the tags of the root layout and the guide text view before setRootTag links this
        // binding to the root.
        this.withdrawGuideText.setTag(null);
        setRootTag(root);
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
            // The flags start as all ones and the constructor narrows them to 0x1, so this reports
            // true until the first executeBindings.
            if (mDirtyFlags != 0) {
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
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so an invalidation arriving during the update sets
        // the bit again and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The string is resolved through the view's own Resources, so it follows that view's
            // current configuration, such as its locale.
            TextBindings.setText(this.withdrawGuideText, this.withdrawGuideText.getResources().getString(R.string.withdraw_guide));
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

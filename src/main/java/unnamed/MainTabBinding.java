/*
 * Concrete binding for a tab bar with four tabs, each made of a container, an icon and a label. It
 * declares no bindable variables, so besides locating views its rebind cycle only clears the dirty
 * flag. The view-based constructor scans the root into a 14-slot array with mapBindings. It then
 * chains to the array constructor, which hands the slots to the base class and registers this
 * binding on the root.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braroto.common.widget.ClipPathConstraintLayout;
import com.braroto.moves.R;

public class MainTabBinding extends MainTabBaseBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout view ids to slots in the array filled by mapBindings. Slot 0 has no entry
        // here and holds the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(com.facebook.R.id.home, 2);
        sViewsWithIds.put(R.id.home_icon, 3);
        sViewsWithIds.put(R.id.home_label, 4);
        sViewsWithIds.put(R.id.store, 5);
        sViewsWithIds.put(R.id.store_icon, 6);
        sViewsWithIds.put(R.id.store_label, 7);
        sViewsWithIds.put(R.id.coupons, 8);
        sViewsWithIds.put(R.id.coupons_icon, 9);
        sViewsWithIds.put(R.id.coupons_label, 10);
        sViewsWithIds.put(R.id.more, 11);
        sViewsWithIds.put(R.id.my_icon, 12);
        sViewsWithIds.put(R.id.my_label, 13);
    }
    // views
    @NonNull
    public final ClipPathConstraintLayout rootLayout;
    public MainTabBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the highest slot index used, 13, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public MainTabBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not index order. Each cast
        // must match the inflated view type, or a ClassCastException is thrown.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (ClipPathConstraintLayout) bindings[0];
        // Clears the root layout's tag; setRootTag then records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the flags rather than ORing them; bit 0 is the only flag and
                // means a full rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts with every bit set and the constructor leaves it at 0x1, so this
            // reports true until the first executeBindings.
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
        synchronized(this) {
            // No variables are bound, so executing bindings only marks the work as done.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

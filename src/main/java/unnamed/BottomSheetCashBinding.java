/*
 * Binds a bottom-sheet layout that needs no data. The constructor maps 13 view slots by id, casts
 * each one to the type the base class expects and passes them up, keeping only the root
 * ConstraintLayout here. No variables exist, so the dirty flag only records that a rebind is
 * pending, and executeBindings clears it without touching any view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braroto.moves.R;

public class BottomSheetCashBinding extends ActivityBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id maps to the array slot that mapBindings fills. Slot 0 is kept for the root view,
        // so the ids take 1 through 12.
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.inner_constraint_layout, 2);
        sViewsWithIds.put(R.id.gl_left_24dp, 3);
        sViewsWithIds.put(R.id.gl_right_24dp, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_subtitle, 6);
        sViewsWithIds.put(R.id.tv_label_goal, 7);
        sViewsWithIds.put(R.id.item_container, 8);
        sViewsWithIds.put(R.id.gl_bottom_horizontal, 9);
        sViewsWithIds.put(R.id.iv_bottom_small_cash_logo, 10);
        sViewsWithIds.put(R.id.tv_bottom_description_1, 11);
        sViewsWithIds.put(R.id.bt_submit, 12);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public long mDirtyFlags = -1L;

    public BottomSheetCashBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array length: the root plus the 12 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13
                , sIncludes, sViewsWithIds));
    }

    public BottomSheetCashBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, so each index
        // here must match the slot given to that id in the static block. For example, bt_submit is
        // slot 12 and is cast to TextView.
        super(bindingComponent, root, 0
                , (TextView) bindings[12]
                , (Guideline) bindings[9]
                , (Guideline) bindings[3]
                , (Guideline) bindings[4]
                , (ConstraintLayout) bindings[2]
                , (LinearLayout) bindings[8]
                , (ImageView) bindings[10]
                , (ScrollView) bindings[1]
                , (TextView) bindings[11]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the plain view tag of the root layout; setRootTag then records this binding on
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks a rebind as pending at once, so hasPendingBindings reports true until the first
        // executeBindings.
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
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Executes pending binding.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

/*
 * Binds a reward item layout whose views, four guidelines, two images and two labels inside a root
 * ConstraintLayout, are exposed by the superclass; it binds no variables and observes no fields.
 * mapBindings fills a nine-slot array from the id table plus slot 0 for the root. The constructor
 * passes the slots in superclass parameter order, and the single dirty bit only records that a
 * rebind is pending.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RewardItemBinding extends RewardItemLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.braroto.moves.R.id.left_guideline, 1);
        sViewsWithIds.put(com.braroto.moves.R.id.right_guideline, 2);
        sViewsWithIds.put(com.braroto.moves.R.id.top_guideline, 3);
        sViewsWithIds.put(com.braroto.moves.R.id.bottom_guideline, 4);
        sViewsWithIds.put(com.braroto.moves.R.id.view_image, 5);
        sViewsWithIds.put(com.braroto.moves.R.id.lbl_text, 6);
        sViewsWithIds.put(com.braroto.moves.R.id.view_type_image, 7);
        sViewsWithIds.put(com.braroto.moves.R.id.lbl_reward, 8);
    }

    public RewardItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the eight id entries numbered 1 to 8 plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public RewardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameters, not slot order: the bottom guideline (slot
        // 4) comes first and the root container (slot 0) second.
        super(bindingComponent, root, 0
            , (Guideline) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (Guideline) bindings[1]
            , (Guideline) bindings[2]
            , (Guideline) bindings[3]
            , (ImageView) bindings[5]
            , (ImageView) bindings[7]
            );
        // Clears the tag the root carried for mapping before setRootTag attaches this binding.
        this.container.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and requests a rebind, so hasPendingBindings is true until executeBindings
        // clears the flags, which is all that method does.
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

        return true;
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
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

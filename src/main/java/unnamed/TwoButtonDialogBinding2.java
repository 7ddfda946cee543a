/*
 * Binds a two-button dialog layout with title, reward and subtitle texts, a divider line, negative
 * and positive buttons, and a border view. A static table gives ten view ids slots one to ten, and
 * mapBindings fills an eleven-slot array from the root. The constructor passes the slots in
 * superclass parameter order and keeps the FrameLayout in slot zero as the root. invalidateAll
 * sets the dirty flag, executeBindings clears it, and hasPendingBindings reads it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braroto.moves.R;

public class TwoButtonDialogBinding2 extends AbstractTwoButtonDialogBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    public static final SparseIntArray viewsWithIds =  new SparseIntArray();
    static {
        // Slot numbers must match the casts in the three-argument constructor; slot zero is left
        // for the root.
        viewsWithIds.put(R.id.content_constraint_layout, 1);
        viewsWithIds.put(R.id.title_text_view, 2);
        viewsWithIds.put(R.id.reward_text_view, 3);
        viewsWithIds.put(R.id.subtitle_text_view, 4);
        viewsWithIds.put(R.id.line_view, 5);
        viewsWithIds.put(R.id.button_constraint_layout, 6);
        viewsWithIds.put(R.id.negative_button_text_view, 7);
        viewsWithIds.put(R.id.two_button_border_view, 8);
        viewsWithIds.put(R.id.positive_button_text_view, 9);
        viewsWithIds.put(R.id.two_button_group, 10);
    }
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    public TwoButtonDialogBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the constructor reads up to slot 10, and slot 0 is the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewsWithIds));
    }
    public TwoButtonDialogBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two Buttons in slots 7 and 9, and the three TextViews in slots 2, 3 and 4, share
        // types. Swapping their positions here would still compile but bind the wrong view.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[5]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the root layout's tag before setRootTag ties the root view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones value set by the field initializer and requests the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only bit 0 is enough for hasPendingBindings to report work until
                // executeBindings runs.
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
        // Built with zero local fields, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flag, since nothing in this layout is bound to data.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

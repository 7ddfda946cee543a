/*
 * Data binding for a two-button dialog layout with no variables or expressions. The static table
 * maps nine view ids to slots 1 to 9, mapBindings fills a ten-slot array with the root in slot 0,
 * and the constructor casts each slot to its view type for the parent. The dirty flags only track
 * whether a rebind is pending, and executeBindings just clears them.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braroto.moves.R;

public class TwoButtonDialogBinding extends AbstractLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {

        sViewsWithIds.put(R.id.content_constraint_layout, 1);
        sViewsWithIds.put(R.id.title_text_view, 2);
        sViewsWithIds.put(R.id.subtitle_text_view, 3);
        sViewsWithIds.put(R.id.line_view, 4);
        sViewsWithIds.put(R.id.button_constraint_layout, 5);
        sViewsWithIds.put(R.id.negative_button_text_view, 6);
        sViewsWithIds.put(R.id.two_button_border_view, 7);
        sViewsWithIds.put(R.id.positive_button_text_view, 8);
        sViewsWithIds.put(R.id.two_button_group, 9);
    }

    @NonNull
    public final FrameLayout root;

    /**
     * Starts with all bits set; the constructor's invalidateAll then sets it to 1.
     */
    public long dirtyFlags = -1L;

    public TwoButtonDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, sViewsWithIds));
    }

    public TwoButtonDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matters: slot 5 is the button container, 1 the content layout, 2 and 3 the
        // title and subtitle, 6 and 8 the negative and positive buttons.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[5], (LinearLayout) bindings[1],
                (View) bindings[4], (Button) bindings[6], (Button) bindings[8], (TextView) bindings[3],
                (TextView) bindings[2], (View) bindings[7], (Group) bindings[9]);

        this.root = (FrameLayout) bindings[0];
        // Clears the root's tag before registering this binding on the root view.
        this.root.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void executeBindings() {

        // The lock keeps reads and writes of dirtyFlags consistent across threads.
        synchronized (this) {

            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {

            dirtyFlags = 0x1L;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        // Reports every variable id as accepted, though none is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // No observable fields, so a field change never forces a rebind.
        return false;
    }
}

/*
 * Maps the layout's four id'd views into numbered slots, hands them to the superclass, and copies
 * a ShoesData item into them. setItem, or setVariable given a ShoesData, stores the item, sets a
 * dirty bit and asks for a rebind. executeBindings then clears the flags and writes the icon
 * resource, label and description. Every read and write of the flags holds the binding's lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braroto.common.widget.ClipPathConstraintLayout;
import com.braroto.moves.R;

/** Binding of step_shoes_dialog_item (one page of StepShoesDialog): shows the item's picture, name and description. */
public class IconItemBinding extends StepShoesDialogItemBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers for mapBindings: slot 0 is the root, so the ids take 1 to 4, and the
        // private constructor casts by these same numbers.
        sViewsWithIds.put(R.id.caption_view, 1);
        sViewsWithIds.put(R.id.image_view, 2);
        sViewsWithIds.put(R.id.container_layout, 3);
        sViewsWithIds.put(R.id.label_view, 4);
    }

    /**
     * Bit 0x1 marks a new item and 0x2 a full invalidation; the constructor's invalidateAll
     * replaces this all-ones start with 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public IconItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private IconItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (ImageView) bindings[2],
                (ClipPathConstraintLayout) bindings[3], (TextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable ShoesData item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The value is chosen by its type alone, whatever variableId is; false tells the caller
        // the value was not taken.
        if (variable instanceof ShoesData) {
            setItem((ShoesData) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * No observable fields are registered (local field count 0), so no field change asks for a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ShoesData item = mItem;
        // With no item the views keep what they showed; the flags are already zero, so no rebind
        // stays pending.
        if (item == null) return;
        imageView.setImageResource(item.getIcon());
        labelView.setText(item.getLabel());
        captionView.setText(item.getDescription());
    }
}

/*
 * Concrete binding for the settings row that pairs a text view with a toggle button. It maps the
 * two views from the inflated layout and hands them to ListItemSettingTextSwitchBinding's
 * constructor. Otherwise it holds no variables: every setVariable id is refused and
 * executeBindings only clears the flags, so the text and checked state stay whatever callers set.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braroto.moves.R;

/** The concrete binding of list_item_setting_text_switch (the settings row with a toggle). */
public class ListItemSettingTextSwitchBinding2 extends ListItemSettingTextSwitchBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_view, 1);
        // Slot 1 is the text view and slot 2 the toggle; slot 0 is the root.
        sViewsWithIds.put(R.id.toggle_button, 2);
    }

    public long mDirtyFlags = 0xffffffffffffffffL;

    public ListItemSettingTextSwitchBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ListItemSettingTextSwitchBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts rely on the slot order in sViewsWithIds; mapping another view type to slot 1
        // or 2 would throw ClassCastException here.
        super(bindingComponent, root, 0, (TextView) bindings[1], (ToggleButton) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag; it keeps hasPendingBindings true until executeBindings clears
            // it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

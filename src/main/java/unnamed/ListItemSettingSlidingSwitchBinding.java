/*
 * Wires the settings row that holds a title, a subtitle and a sliding switch, and exposes the
 * three views as public fields for the caller to fill. The binding holds no variables: setVariable
 * refuses every id, no field is observed, and executeBindings only clears the dirty flags. Nothing
 * it does ever writes to titleText, subtitleText or switchView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braroto.moves.R;

/** Binding of layout list_item_setting_sliding_switch. */
public class ListItemSettingSlidingSwitchBinding extends ViewDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.subtitle_text, 2);
        // These are slots 1 to 3 of the mapped array; mapBindings is told 4 slots so slot 0 can
        // hold the root.
        sViewsWithIds.put(R.id.switch_view, 3);
    }

    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final com.quatavo.ui.widget.SlidingSwitch switchView;

    /**
     * Only 0x1, set by invalidateAll, is ever used; the constructor replaces this all-ones start
     * at once.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ListItemSettingSlidingSwitchBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ListItemSettingSlidingSwitchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleText = (android.widget.TextView) bindings[1];
        this.subtitleText = (android.widget.TextView) bindings[2];
        this.switchView = (com.quatavo.ui.widget.SlidingSwitch) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ListItemSettingSlidingSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.list_item_setting_sliding_switch, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Returning false tells callers that no variable id is accepted, so any variable set by id
        // is dropped.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // A pending pass therefore ends with hasPendingBindings false, and the views keep whatever
        // callers set.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

/*
 * Binds the suspend lockscreen layout, whose one named view is the suspend_option text, with no
 * variables. A long of dirty flags records whether a binding pass is due. invalidateAll sets it
 * and asks for a rebind, hasPendingBindings reports it, and executeBindings clears it, all under
 * the binding's own lock.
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

/** Binding of layout view_suspend_lockscreen. */
public class ViewSuspendLockscreenBinding extends ViewDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.suspend_option, 1);
    }

    @NonNull
    public final android.widget.TextView suspendOption;

    /**
     * Starts with every bit set, so a fresh binding reports pending work even before invalidateAll
     * runs.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ViewSuspendLockscreenBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root in slot 0 and suspend_option in slot 1, its value in sViewsWithIds.
        // There are no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ViewSuspendLockscreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.suspendOption = (android.widget.TextView) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ViewSuspendLockscreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflation goes through DataBindingUtil, which creates the binding registered for this
        // layout id rather than calling the constructor here.
        return DataBindingUtil.inflate(inflater, R.layout.view_suspend_lockscreen, null, false);
    }

    @NonNull
    public static ViewSuspendLockscreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_suspend_lockscreen, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is set. This layout has no variables, so one bit stands for the whole
            // binding.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction or invalidateAll until executeBindings resets the flags
            // to 0.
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

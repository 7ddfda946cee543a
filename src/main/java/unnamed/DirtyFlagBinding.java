package unnamed;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the hand-written bindings: ViewDataBinding runs executeBindings only while hasPendingBindings() is true,
 * so the flag, set at the start and by invalidateAll, stays until executeBindings (super call first) clears it.
 * The root view is tagged with its binding here; a binding without variables or observed fields keeps the
 * setVariable/onFieldChange that do nothing.
 */
public abstract class DirtyFlagBinding extends ViewDataBinding {
    private boolean mDirty = true;

    protected DirtyFlagBinding(@Nullable Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirty;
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
            mDirty = false;
        }
    }
}

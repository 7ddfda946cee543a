package unnamed;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the hand-written bindings: ViewDataBinding runs executeBindings only while hasPendingBindings() is true,
 * so invalidateAll sets a flag that executeBindings (super call first) clears.
 */
public abstract class DirtyFlagBinding extends ViewDataBinding {
    private boolean mDirty;

    protected DirtyFlagBinding(@Nullable Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
    }
}

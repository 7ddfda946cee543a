/*
 * Concrete binding for the quick-launcher add item: the constructor maps the root FrameLayout, the
 * icon container and the icon into a three-slot array, hands slots 1 and 2 to
 * QuickLauncherItemAddBinding, clears the root's tag and registers itself. The dirty flag only
 * records whether a rebind is pending, as the layout has no variables.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braroto.moves.R;

/** Implementation of QuickLauncherItemAddBinding: views found by id, no variables. */
public class ViewQuickLauncherItemAddBinding extends QuickLauncherItemAddBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.icon_container, 1);
        sViewsWithIds.put(R.id.icon, 2);
    }
    /**
     * All bits set until the constructor's invalidateAll lowers it to 1; executeBindings later
     * resets it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewQuickLauncherItemAddBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewQuickLauncherItemAddBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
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
            // For example, right after construction the flag is 1, so this returns true until the
            // first executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without storing it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

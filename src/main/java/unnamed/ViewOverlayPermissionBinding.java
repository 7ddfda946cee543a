/*
 * Binding of view_overlay_permission, the content of OverlayPermissionView: an explanation of the
 * "draw over other apps" permission and the button that asks for it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braroto.moves.R;

/**
 * Extends ViewDataBinding directly, so the view fields, the id map and the dirty-flag bookkeeping
 * are all declared here.
 */
public class ViewOverlayPermissionBinding extends ViewDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the button needs an id entry; the root reaches slot 0 without one.
        sViewsWithIds.put(R.id.request_permission_button, 1);
    }

    @NonNull
    public final View rootLayout;
    @NonNull
    public final Button requestPermissionButton;

    /**
     * -1 has every bit set, the same start as 0xffffffffffffffffL in the other bindings;
     * invalidateAll then sets it to 1.
     */
    public long dirtyFlags = -1;

    public ViewOverlayPermissionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the root layout, 1 for the request button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public ViewOverlayPermissionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (View) bindings[0];
        this.requestPermissionButton = (Button) bindings[1];
        this.rootLayout.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings first runs and resets the flags to 0.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Rejects every variable id; the layout has none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @NonNull
    public static ViewOverlayPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates into root, attaching only when attachToRoot is true, with the default
        // component.
        return ViewDataBinding.<ViewOverlayPermissionBinding>inflateInternal(inflater, R.layout.view_overlay_permission, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

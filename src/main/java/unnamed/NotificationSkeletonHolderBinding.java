/*
 * Concrete binding for a layout whose root is a SkeletonLayout with one child registered under
 * section; it binds no variables, so its only state is a dirty flag. Construction maps the views
 * into a two-slot array, tags the root and marks everything dirty to request a rebind.
 * executeBindings then only clears the flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.braroto.moves.R;

public class NotificationSkeletonHolderBinding extends NotificationSkeletonHolderBaseBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    public long mDirtyFlags;

    static {
        viewsWithIds = new SparseIntArray();
        // The section view gets slot 1; slot 0 is the root, which matches the slot count of 2
        // passed to mapBindings.
        viewsWithIds.put(R.id.section, 1);
    }

    public NotificationSkeletonHolderBinding(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 2, includes, viewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean b = false;
            if (this.mDirtyFlags != 0L) {
                b = true;
            }
            return b;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 marks pending work; requestRebind leads to executeBindings, which resets
            // the flag to 0.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    public NotificationSkeletonHolderBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // The casts must match the slots: array[0] is the SkeletonLayout root and array[1] the
        // section view; if the layout uses other view types, a ClassCastException is thrown here.
        super(dataBindingComponent, view, 0, (View)array[1], (SkeletonLayout)array[0]);
        // The -1 is overwritten with 1 by invalidateAll at the end of this constructor.
        this.mDirtyFlags = -1L;
        this.skeletonLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Accepts every variable id without storing the value.
        return true;
    }
}

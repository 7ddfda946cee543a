/*
 * Binds a layout made of a root ConstraintLayout, an icon image, a label text and an add view. No
 * variables are bound, so the binding work consists of tracking a dirty flag. The constructor maps
 * the views into an array, passes them to the superclass and marks everything dirty.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.R;

public class IconLabelBinding extends ViewQuickLauncherDialogItemBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set, so a new binding reports pending work until executeBindings first
     * runs.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its slot in the array built by mapBindings; slot 0 is the root,
        // which needs no id entry.
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(com.braroto.moves.R.id.label, 2);
        sViewsWithIds.put(R.id.add, 3);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so executing only clears the dirty flags.
            this.mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set before requestRebind, so hasPendingBindings returns true until the
            // rebind runs.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int index, final Object o, final int n) {
        return false;
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Accepts every variable id but stores nothing.
        return true;
    }

    public IconLabelBinding(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // Four slots: the root plus the three ids registered above.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, INCLUDES, sViewsWithIds));
    }

    public IconLabelBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // Passes slot 3 (add), slot 1 (icon) and slot 2 (label) in the order the superclass
        // constructor takes them.
        super(dataBindingComponent, view, 0, (View)array[3], (ImageView)array[1], (TextView)array[2]);
        this.rootLayout = (ConstraintLayout)array[0];
        // Clears the root layout's tag, then tags the inflated view so the binding can be found
        // from it.
        this.rootLayout.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}

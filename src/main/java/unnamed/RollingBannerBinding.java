/*
 * Binds a layout with a banner view inside a root container and no variables or expressions. It
 * keeps only the data binding bookkeeping: invalidateAll sets a dirty bit, hasPendingBindings
 * reports it, and executeBindings clears it without touching any view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braroto.cashstagram.ui.widget.RollingBannerView;
import com.braroto.moves.R;

public class RollingBannerBinding extends BannerBindingBase {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
		sIncludes = null;
		// Two slots: the root at 0 and banner_view mapped to slot 1.
		final SparseIntArray sparseIntArray = new SparseIntArray();
		sViewsWithIds = sparseIntArray;
		RollingBannerBinding.sViewsWithIds.put(R.id.banner_view, 1);
	}

    public RollingBannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, RollingBannerBinding.sIncludes, RollingBannerBinding.sViewsWithIds));
	}

    public RollingBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (RollingBannerView) bindings[1], (ConstraintLayout) bindings[0]);
		this.mDirtyFlags = -1L;
		// The root's binding tag is cleared once mapBindings has found it.
		mboundView0.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

    @Override
    public void invalidateAll() {
		synchronized (this) {
			this.mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

    @Override
    public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0L) return true;
			return false;
		}
	}

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
		// Returns true for any id although no variable exists, so setVariable never reports a
		// miss.
		return true;
	}

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

    @Override
    public void executeBindings() {
		synchronized (this) {
			// Nothing to apply, so this only resets the bit set by invalidateAll.
			this.mDirtyFlags = 0L;
		}
	}
}

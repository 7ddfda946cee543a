/*
 * Binds one list row to a History model: its title, formatted reward and an image shown only when
 * the entry has children. setModel stores the model and sets bit 0x1, and invalidateAll sets bit
 * 0x2. executeBindings reads and clears the flags under the lock, then refreshes all three views
 * when either bit is set.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemBinding extends ItemBindingBase {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags;
    @Nullable
    public History model;

    static {
		sIncludes = null;
		sViewsWithIds = null;
	}

    public ItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Four slots: the root plus three views found by their binding tags; no ids are mapped.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, ItemBinding.sIncludes, ItemBinding.sViewsWithIds));
	}

    public ItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (ImageView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
		this.mDirtyFlags = -1L;
		mboundView3.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		mboundView2.setTag(null);
		mboundView1.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

    @Override
    public void invalidateAll() {
		synchronized (this) {
			// Bit 0x2 means full refresh; executeBindings tests the 0x3 mask, so it acts the same
			// as a model change.
			this.mDirtyFlags = 0x2L;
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
		// Variable id 19 is the model; any other id returns false.
		if (19 == variableId) {
			this.setModel((History) value);
			return true;
		}
		return false;
	}

    @Override
    public void setModel(@Nullable History model) {
		this.model = model;
		synchronized (this) {
			this.mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(19);
		super.requestRebind();
	}

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

    @Override
    public void executeBindings() {
		long dirtyFlags = 0L;
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}
		History dbModel = this.model;
		String dbTitle = null;
		boolean dbHasChildren = false;
		String dbFormattedReward = null;
		// With no model the defaults stay: null texts and hasChildren false, so the image is GONE.
		if ((dirtyFlags & 0x3L) != 0L && dbModel != null) {
			dbTitle = dbModel.getTitle();
			dbHasChildren = dbModel.hasChildren();
			dbFormattedReward = dbModel.getFormattedReward();
		}
		if ((dirtyFlags & 0x3L) != 0L) {
			// If hasChildren is true the image shows; otherwise GONE removes it from layout rather
			// than just hiding it.
			mboundView3.setVisibility(dbHasChildren ? View.VISIBLE : View.GONE);
			TextBindings.setText(mboundView2, dbFormattedReward);
			TextViewBindingAdapter.setText(mboundView2, dbFormattedReward);
			TextBindings.setText(this.mboundView1, dbTitle);
		}
	}
}

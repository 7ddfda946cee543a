/*
 * Data binding for a dialog layout whose root is a ConstraintLayout. The base class maps ten view
 * slots: slot 0 is the root and slots 1 to 9 come from sViewsWithIds. Only the root is kept as a
 * field. One variable, Attributes, is accepted and stored, but nothing applies it to a view, so
 * executeBindings only clears the dirty flag that invalidateAll sets.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braroto.common.util.dialog.Attributes;
import com.braroto.common.widget.ClipPathConstraintLayout;
import com.braroto.moves.R;
import com.braroto.moves.ui.statistics.FiveStarsView;

public class DialogBinding extends ViewDataBinding {
	@Nullable public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Maps each view id to its slot index in the array filled by mapBindings.
	 */
	@Nullable public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.container, 1);
		sViewsWithIds.put(com.facebook.R.id.content, 2);
		sViewsWithIds.put(com.facebook.R.id.icon, 3);
		sViewsWithIds.put(com.facebook.R.id.title, 4);
		sViewsWithIds.put(R.id.body, 5);
		sViewsWithIds.put(R.id.five_stars_view, 6);
		sViewsWithIds.put(R.id.button_container, 7);
		sViewsWithIds.put(R.id.primary_button, 8);
		sViewsWithIds.put(R.id.cancel, 9);
	}
	// views
	@NonNull public final ConstraintLayout rootLayout;

	public DialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// The 10 is the slot count, one more than the highest index 9, leaving slot 0 for the
		// root.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
	}
	public DialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The casts pick slots in the base class's parameter order (body, button container,
		// cancel, container, content, stars, icon, primary button, title), not in slot order.
		// achievement_review_dialog_fragment's views are read by no one; DialogBindingBase is dialog_attributes' base.
		super(bindingComponent, root, 0);
		// Slot 0 always holds the root view passed to mapBindings.
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Setting a non-zero flag makes hasPendingBindings return true until executeBindings
			// clears it.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Only variable id 4 is accepted, and its value is cast to Attributes; any other id
		// returns false so callers know the variable is not for this layout.
		if (4 == variableId) {
			setAttributes((Attributes) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Nullable private Attributes attributes;

	public void setAttributes(@Nullable Attributes attributes) {
		this.attributes = attributes;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are tracked, so a field change never marks the binding dirty.
		return false;
	}

	@Override
	public void executeBindings() {
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	public long mDirtyFlags = 0xffffffffffffffffL;
}

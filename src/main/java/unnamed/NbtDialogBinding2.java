/*
 * Binds the nbt_dialog layout, which has no binding expressions, so the binding only locates its
 * views. The constructor has mapBindings walk the inflated tree once. It places each view whose id
 * is in sViewsWithIds in that id's slot and puts the root in slot 0, then hands slots 1 to 19 to
 * the parent binding. Dirty-flag bookkeeping remains, but executeBindings has nothing to apply,
 * and setVariable and onFieldChange accept nothing.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braroto.auth.R;

/** Binding Impl of R.layout.nbt_dialog (CustomDialog2): the layout has no expressions, its views are found by id. */
public class NbtDialogBinding2 extends NbtDialogBinding {
	/**
	 * The layout has no included layouts, so mapBindings gets no include table.
	 */
	@Nullable public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Nineteen view ids fill slots 1 to 19; slot 0 is the root layout.
	 */
	@Nullable public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.container_layout, 1);
		sViewsWithIds.put(R.id.title_text, 2);
		sViewsWithIds.put(R.id.content_layout, 3);
		sViewsWithIds.put(R.id.message_text, 4);
		sViewsWithIds.put(R.id.button_bar, 5);
		sViewsWithIds.put(R.id.top_frame, 6);
		sViewsWithIds.put(R.id.start_guideline, 7);
		sViewsWithIds.put(R.id.end_guideline, 8);
		sViewsWithIds.put(R.id.icon_image, 9);
		sViewsWithIds.put(R.id.divider, 10);
		sViewsWithIds.put(R.id.positive_button, 11);
		sViewsWithIds.put(R.id.left_button_container, 12);
		sViewsWithIds.put(R.id.negative_button, 13);
		sViewsWithIds.put(R.id.right_button_container, 14);
		sViewsWithIds.put(R.id.close_image, 15);
		sViewsWithIds.put(R.id.header_text, 16);
		sViewsWithIds.put(R.id.footer_text, 17);
		sViewsWithIds.put(R.id.bottom_frame, 18);
		sViewsWithIds.put(R.id.bottom_divider, 19);
	}
	// views
	@NonNull private final FrameLayout mboundView0;

	public NbtDialogBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// The array size of 20 must cover slot 0 plus the highest slot, 19.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
	}
	private NbtDialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 0 is the count of observed local fields, which is why onFieldChange never has
		// anything to handle.
		super(bindingComponent, root, 0
			, (ConstraintLayout) bindings[1]
			, (TextView) bindings[2]
			, (ConstraintLayout) bindings[3]
			, (TextView) bindings[4]
			, (LinearLayout) bindings[5]
			, (FrameLayout) bindings[6]
			, (Guideline) bindings[7]
			, (Guideline) bindings[8]
			, (ImageView) bindings[9]
			, (View) bindings[10]
			, (Button) bindings[11]
			, (LinearLayout) bindings[12]
			, (Button) bindings[13]
			, (LinearLayout) bindings[14]
			, (ImageView) bindings[15]
			, (TextView) bindings[16]
			, (TextView) bindings[17]
			, (FrameLayout) bindings[18]
			, (View) bindings[19]
		);
		this.mboundView0 = (FrameLayout) bindings[0];
		// Clearing the root's tag removes the layout tag set at inflation; setRootTag then stores
		// this binding on the root.
		this.mboundView0.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Marks one pending rebind; requestRebind schedules executeBindings, which clears the
			// flag.
			mDirtyFlags = 0x1L;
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
		// The layout has no variables, so every id is refused.
		return false;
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
	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds fragment_permission_dialog to an Attributes variable. setVariable routes BR.attributes to
 * setAttributes, which stores the object, marks it dirty and requests a rebind. executeBindings
 * then copies the title, body and caption texts into the title, subtitle and action views through
 * DpUtil.setTextOrGone. The icon view is looked up but never bound here.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braroto.common.util.dialog.Attributes;
import com.braroto.moves.R;

/** Binding Impl of R.layout.fragment_permission_dialog: title, subtitle and action texts from the Attributes. */
public class FragmentPermissionDialogBinding extends PermissionDialogBinding {
	@Nullable public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Four view ids fill slots 1 to 4; slot 0 is the root layout.
	 */
	@Nullable public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.action_view, 1);
		sViewsWithIds.put(R.id.subtitle_view, 2);
		sViewsWithIds.put(R.id.icon_view, 3);
		sViewsWithIds.put(R.id.title_view, 4);
	}
	// views
	@NonNull private final View mboundView0;

	public FragmentPermissionDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}
	private FragmentPermissionDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (TextView) bindings[1]
			, (TextView) bindings[2]
			, (ImageView) bindings[3]
			, (TextView) bindings[4]
		);
		this.mboundView0 = (View) bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Bit 0x2 means a full rebind. Assigning instead of OR-ing drops the all-ones initial
			// value, so right after construction the word is exactly 0x2.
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
		// Any other id is left alone and reported as not handled by returning false.
		if (BR.attributes == variableId) {
			setAttributes((Attributes) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setAttributes(@Nullable Attributes attributes) {
		this.mAttributes = attributes;
		synchronized(this) {
			// Bit 0x1 marks the Attributes as changed.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.attributes);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Read and reset under the lock, so a setAttributes call made during binding sets
			// fresh bits and requests another pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		Attributes attributes = mAttributes;
		String titleText = null;
		String bodyText = null;
		String captionText = null;
		// Either bit, 0x1 for the variable or 0x2 for invalidateAll, rebinds all three texts. For
		// example, 0x2 & 0x3 = 0x2, so the pass after construction runs.
		if ((dirtyFlags & 0x3L) != 0) {
			// When Attributes is null, all three texts stay null and are still passed on to the
			// views.
			if (attributes != null) {
				titleText = attributes.getTitleText();
				bodyText = attributes.getBodyText();
				captionText = attributes.getCaptionText();
			}
			DpUtil.setTextOrGone(this.titleView, titleText);
			DpUtil.setTextOrGone(this.subtitleView, bodyText);
			DpUtil.setTextOrGone(this.actionView, captionText);
		}
	}
	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;
}

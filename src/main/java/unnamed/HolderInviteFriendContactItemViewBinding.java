/*
 * Binds a contact row of the invite-friend list. mapBindings fills a four-slot array: the check
 * box and the name and phone texts go to the superclass, and slot 0 is kept as the root. A single
 * long of dirty flags, guarded by synchronizing on the binding, tracks pending work. invalidateAll
 * sets it, hasPendingBindings reads it, and executeBindings clears it without touching any view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braroto.moves.R;

/** Binding Impl of R.layout.holder_invite_friend_contact_item_view: the layout has no expressions, its views are found by id. */
public class HolderInviteFriendContactItemViewBinding extends InviteFriendContactItemBinding {
	@Nullable public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Three view ids fill slots 1 to 3; slot 0 is the root layout.
	 */
	@Nullable public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.check_box, 1);
		sViewsWithIds.put(R.id.name_text, 2);
		sViewsWithIds.put(R.id.phone_text, 3);
	}
	// views
	@NonNull private final View mboundView0;

	public HolderInviteFriendContactItemViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	/**
	 * Field initialisers run after super returns, so mDirtyFlags holds all ones until
	 * invalidateAll below sets it to 1.
	 */
	private HolderInviteFriendContactItemViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (CheckBox) bindings[1]
			, (TextView) bindings[2]
			, (TextView) bindings[3]
		);
		this.mboundView0 = (View) bindings[0];
		this.mboundView0.setTag(null);
		// Stores this binding on the root so it can be found from the view later.
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Bit 0 is the only flag; it is written under the same lock that executeBindings and
			// hasPendingBindings use.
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
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			// With no expressions to evaluate, a pass only marks the binding clean, so
			// hasPendingBindings then returns false.
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;
}

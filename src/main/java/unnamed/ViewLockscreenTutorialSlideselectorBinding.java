/*
 * Concrete binding for the lock-screen tutorial slide layout: the public constructor has
 * mapBindings place the root and nine id-tagged views into a ten-slot array, casts slots 1 to 9 to
 * the types LockscreenTutorialBinding expects, and keeps slot 0 as the root before registering
 * itself and scheduling a rebind. The remaining overrides only manage the dirty flag, since the
 * layout binds no variables and observes no fields.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.braroto.moves.R;

/** Binding Impl of R.layout.view_lockscreen_tutorial_slideselector: the layout has no expressions, its views are found by id. */
public class ViewLockscreenTutorialSlideselectorBinding extends LockscreenTutorialBinding {
	@Nullable public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Nine view ids fill slots 1 to 9; slot 0 is the root layout.
	 */
	@Nullable public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.first_group, 1);
		sViewsWithIds.put(R.id.second_group, 2);
		sViewsWithIds.put(R.id.animation_view, 3);
		sViewsWithIds.put(R.id.title_text, 4);
		sViewsWithIds.put(R.id.subtitle_text, 5);
		sViewsWithIds.put(R.id.start_guideline, 6);
		sViewsWithIds.put(R.id.button_text, 7);
		sViewsWithIds.put(R.id.end_guideline, 8);
		sViewsWithIds.put(R.id.skip_text, 9);
	}
	// views
	@NonNull private final View mboundView0;

	public ViewLockscreenTutorialSlideselectorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
	}
	private ViewLockscreenTutorialSlideselectorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments follow the parameter order of the superclass constructor; the two Groups, the
		// two Guidelines and the four TextViews share types, so a swapped index would still
		// compile.
		super(bindingComponent, root, 0
			, (Group) bindings[1]
			, (Group) bindings[2]
			, (LottieAnimationView) bindings[3]
			, (TextView) bindings[4]
			, (TextView) bindings[5]
			, (Guideline) bindings[6]
			, (TextView) bindings[7]
			, (Guideline) bindings[8]
			, (TextView) bindings[9]
		);
		this.mboundView0 = (View) bindings[0];
		// The plain tag is cleared first; setRootTag then stores this binding on the root under
		// its own tag key.
		this.mboundView0.setTag(null);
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
			// The flag becomes 1 in the constructor's invalidateAll and 0 after executeBindings,
			// so this is true from construction until the first binding pass.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		// Returns false: no variable id is accepted, as the layout declares none.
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

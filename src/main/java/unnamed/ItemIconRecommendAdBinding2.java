/*
 * Concrete binding for item_icon_recommend_ad that shows a RecommendAd. setItem stores the ad and
 * marks bit 0x1, and invalidateAll marks bit 0x2. When either bit is set, executeBindings writes
 * the ad's title into title and loads its image URL into icon. The views and the mItem field come
 * from the parent class; this class only tracks which parts are stale.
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

import com.braroto.moves.R;

/** Binding Impl of R.layout.item_icon_recommend_ad: the item's title and image. */
public class ItemIconRecommendAdBinding2 extends ItemIconRecommendAdBinding {
	@Nullable public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Two view ids fill slots 1 and 2; slot 0 is the root layout.
	 */
	@Nullable public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.icon, 1);
		sViewsWithIds.put(R.id.title, 2);
	}
	// views
	@NonNull private final View mboundView0;

	public ItemIconRecommendAdBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	private ItemIconRecommendAdBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slots 1 and 2 go to the parent class, which keeps them as icon and title.
		super(bindingComponent, root, 0
			, (ImageView) bindings[1]
			, (TextView) bindings[2]
		);
		this.mboundView0 = (View) bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Bit 0x2 means rebind everything; it replaces the flags rather than adding to them,
			// and the 0x3 mask in executeBindings still accepts it.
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
		return false;
	}

	@Override
	public void setItem(@Nullable RecommendAd item) {
		this.mItem = item;
		synchronized(this) {
			// Example: with flags 0, setItem leaves 0x1, and 0x1 & 0x3 = 0x1 is non-zero, so the
			// next pass rewrites both views.
			mDirtyFlags |= 0x1L;
		}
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
			// Takes a snapshot and clears the flags in one locked step, so a setItem arriving
			// during the rest of this method sets a bit again and schedules another pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		RecommendAd item = mItem;
		String itemTitle = null;
		String itemImageUrl = null;
		if ((dirtyFlags & 0x3L) != 0) {
			// With a null item both values stay null and are still passed on, so the views are set
			// from null rather than keeping an earlier ad's content.
			if (item != null) {
				itemTitle = item.getTitle();
				itemImageUrl = item.getImageUrl();
			}
			TextBindings.setTextValue(this.title, itemTitle);
			ImageViewBindingKtKt.loadImageUrl(this.icon, itemImageUrl, null);
		}
	}
	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;
}

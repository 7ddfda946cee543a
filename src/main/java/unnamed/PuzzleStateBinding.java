/*
 * Renders one puzzle list item from a nullable view model. setViewModel and invalidateAll set bit
 * 0x1 or 0x2 and request a rebind. executeBindings snapshots the flags, reads the model, decides
 * whether the item is dimmed and whether to show the end state, then pushes text, colors,
 * backgrounds and icon alpha into the views. The higher bits are set only on the local copy within
 * one pass; 0x800, 0x10000 and 0x20000 are read back later to choose between branches.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quatavo.model.PuzzleState;
import com.braroto.moves.R;

public class PuzzleStateBinding extends HolderPuzzleListItemBinding {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// Only the two guidelines are found by id, in slots 8 and 9. Slot 0 is the root, and the
		// other views are located from layout tags, which the constructor clears.
		sViewsWithIds.put(R.id.left_margin20_guideline, 8);
		sViewsWithIds.put(R.id.right_margin20_guideline, 9);
	}

	public long dirtyFlags = -1L;

	@NonNull
	public final FrameLayout rootLayout;

	public PuzzleStateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
	}

	public PuzzleStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (Guideline) bindings[8]
				, (TextView) bindings[7]
				, (TextView) bindings[6]
				, (TextView) bindings[3]
				, (View) bindings[1]
				, (TextView) bindings[2]
				, (TextView) bindings[4]
				, (Guideline) bindings[9]
				, (ImageView) bindings[5]
		);

		this.title.setTag(null);
		this.rootLayout = (FrameLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.subtitle.setTag(null);
		this.price.setTag(null);
		this.divider.setTag(null);
		this.label.setTag(null);
		this.value.setTag(null);
		this.icon.setTag(null);

		setRootTag(root);

		// Sets bit 0x2 so the first pass binds every view. With a null model the views get null
		// text, zero counts, a white title and the non-dimmed colors.
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			// The flags are read and cleared together under the lock, so a setViewModel call
			// during this pass sets a fresh bit and triggers another rebind instead of being lost.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		Puzzle viewModelVal = this.mViewModel;
		boolean showEndState = false;
		String viewModelBadgeText;
		boolean viewModelIsEnd;
		int viewModelNumberOfPieces;
		PuzzleState viewModelState;
		boolean stateIsEnd;
		int titleTextColor;
		Integer viewModelCompleteUserCount;
		Integer viewModelMaxUserCount;
		String viewModelTitle;
		if ((dirtyFlags & 0x3L) != 0L) {
			if (viewModelVal != null) {
				viewModelBadgeText = viewModelVal.getRewardTitle();
				viewModelState = viewModelVal.getStatus();
				viewModelIsEnd = viewModelVal.isEnded();
				viewModelCompleteUserCount = viewModelVal.getCompleteUserCount();
				viewModelMaxUserCount = viewModelVal.getCompleteMaxCount();
				viewModelNumberOfPieces = viewModelVal.getPuzzleCount();
				viewModelTitle = viewModelVal.getTitle();
			} else {
				viewModelIsEnd = false;
				viewModelNumberOfPieces = 0;
				viewModelBadgeText = null;
				viewModelState = null;
				viewModelCompleteUserCount = null;
				viewModelMaxUserCount = null;
				viewModelTitle = null;
			}
			if ((dirtyFlags & 0x4003L) != 0L) {
				// The model's ended flag is separate from the END status. Bit 0x800 records it, so
				// the not-complete check below runs only for ended items.
				if (viewModelIsEnd) {
					dirtyFlags |= 0x800L;
				} else {
					dirtyFlags |= 0x400L;
				}
			}
			boolean stateIsPlay = viewModelState == PuzzleState.PLAY;
			stateIsEnd = viewModelState == PuzzleState.END;
			if ((dirtyFlags & 0x3L) != 0L) {
				dirtyFlags |= stateIsPlay ? 0x200L : 0x100L;
			}
			if ((dirtyFlags & 0x3L) != 0L) {
				dirtyFlags |= stateIsEnd ? 0x8000L : 0x4000L;
			}
			// The title is black only for PLAY and white for any other state, including null.
			titleTextColor = stateIsPlay ? ViewDataBinding.getColorFromResource(this.title, R.color.black100)
					: ViewDataBinding.getColorFromResource(this.title, R.color.white100);
		} else {
			stateIsEnd = false;
			titleTextColor = 0;
			viewModelIsEnd = false;
			viewModelNumberOfPieces = 0;
			viewModelBadgeText = null;
			viewModelState = null;
			viewModelCompleteUserCount = null;
			viewModelMaxUserCount = null;
			viewModelTitle = null;
		}
		boolean stateNotComplete;
		// The status is re-read here. For an ended item this is true unless the status is
		// COMPLETE, so an ended item with status PLAY or a null status counts as not complete.
		if ((dirtyFlags & 0x800L) != 0L) {
			if (viewModelVal != null) {
				viewModelState = viewModelVal.getStatus();
			}
			stateNotComplete = viewModelState != PuzzleState.COMPLETE;
		} else {
			stateNotComplete = false;
		}
		float iconAlpha = 0.0F;
		int priceTextColor;
		int subtitleTextColor;
		int labelTextColor;
		int valueTextColor;
		if ((dirtyFlags & 0x4003L) != 0L) {
			// only an ended puzzle can show the "not complete" state
			if (!viewModelIsEnd) {
				stateNotComplete = false;
			}
			if ((dirtyFlags & 0x3L) != 0L) {
				if (stateNotComplete) {
					dirtyFlags |= 0x20000L;
				} else {
					dirtyFlags |= 0x10000L;
				}
			}
			long viewModelFlags = dirtyFlags & 0x3L;
			if (viewModelFlags != 0L) {
				boolean dimmed;
				// An item is dimmed when its status is END or when it ended without reaching
				// COMPLETE. For example, ended with PLAY gives dimmed and showEndState both true.
				// Not ended with status END gives dimmed true but showEndState false.
				if (stateIsEnd) {
					dimmed = true;
				} else {
					dimmed = stateNotComplete;
				}
				if (viewModelFlags != 0L) {
					long colorFlags;
					long alphaFlags;
					if (dimmed) {
						colorFlags = dirtyFlags | 0x8L | 0x20L | 0x80L | 0x2000L;
						alphaFlags = 0x80000L;
					} else {
						colorFlags = dirtyFlags | 0x4L | 0x10L | 0x40L | 0x1000L;
						alphaFlags = 0x40000L;
					}
					dirtyFlags = colorFlags | alphaFlags;
				}
				valueTextColor = dimmed ? ViewDataBinding.getColorFromResource(this.value, R.color.gray400_new)
						: ViewDataBinding.getColorFromResource(this.value, R.color.black100);
				// Dimmed items fade the icon to 0.3 and gray the value, price, subtitle and label
				// text.
				iconAlpha = dimmed ? 0.3F : 1.0F;
				priceTextColor = dimmed ? ViewDataBinding.getColorFromResource(this.price, R.color.gray400_new)
						: ViewDataBinding.getColorFromResource(this.price, R.color.black100);
				subtitleTextColor = dimmed ? ViewDataBinding.getColorFromResource(this.subtitle, R.color.gray400_new)
						: ViewDataBinding.getColorFromResource(this.subtitle, R.color.black100);
				labelTextColor = dimmed ? ViewDataBinding.getColorFromResource(this.label, R.color.gray400_new)
						: ViewDataBinding.getColorFromResource(this.label, R.color.black100);
				showEndState = stateNotComplete;
			} else {
				subtitleTextColor = 0;
				labelTextColor = 0;
				priceTextColor = 0;
				showEndState = stateNotComplete;
				valueTextColor = 0;
			}
		} else {
			valueTextColor = 0;
			subtitleTextColor = 0;
			labelTextColor = 0;
			priceTextColor = 0;
		}
		// When showEndState is true, the label shows END's state text even though the item's own
		// status differs. Otherwise it shows the item's status text, or null when there is no
		// status.
		String stateText = (dirtyFlags & 0x20000L) != 0L ? PuzzleState.END.getState() : null;
		String currentStateText = (dirtyFlags & 0x10000L) != 0L && viewModelState != null ? viewModelState.getState() : null;
		long bindFlags = dirtyFlags & 0x3L;
		if (bindFlags != 0L) {
			if (!showEndState) {
				stateText = currentStateText;
			}
		} else {
			stateText = null;
		}
		if (bindFlags != 0L) {
			// The title view gets the reward title and the value view the puzzle title.
			// showEndState also drives the title and divider backgrounds.
			TextViewBindingAdapter.setText(this.title, viewModelBadgeText);
			this.title.setTextColor(titleTextColor);
			BindingAdaptersKtKt.bindPuzzleLeftTimeBackground(this.title, viewModelState, showEndState);
			this.subtitle.setTextColor(subtitleTextColor);
			BindingAdaptersKtKt.bindPuzzleCompleteCount(this.subtitle, viewModelCompleteUserCount, viewModelMaxUserCount);
			this.price.setTextColor(priceTextColor);
			BindingAdaptersKtKt.bindPuzzlePieceCount(this.price, viewModelNumberOfPieces);
			PuzzleStateBindingAdapters.setStateBackground(this.divider, viewModelState, showEndState);
			this.label.setTextColor(labelTextColor);
			BindingAdaptersKtKt.bindTextFromHtml(this.label, stateText);
			TextViewBindingAdapter.setText(this.value, viewModelTitle);
			this.value.setTextColor(valueTextColor);
			// View.setAlpha exists only from API level 11.
			if (getBuildSdkInt() >= 11) {
				this.icon.setAlpha(iconAlpha);
			}
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return this.dirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Every update step checks mask 0x3, so this single bit is enough for a full rebind.
			this.dirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object value) {
		boolean variableSet = true;
		// Id 39 is the view model; any other id returns false as not handled.
		if (39 == variableId) {
			setViewModel((Puzzle) value);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void setViewModel(@Nullable Puzzle ViewModel) {
		// The model is stored before the bit is set, so the requested rebind reads the new value.
		this.mViewModel = ViewModel;
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(39);
		super.requestRebind();
	}
}

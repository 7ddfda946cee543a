/*
 * Data-binds a quest item card. Setting the quest or listener marks dirty bits and requests a
 * rebind. executeBindings then clears the bits under the lock and updates only the affected views:
 * the background image chosen by completion and a status view shown only in the FAILED state.
 * Clicks on the root go through a debounced listener to a generated callback, which forwards the
 * current quest to the listener.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quatavo.model.Quest;

public class ItemImageQuestBinding extends ItemBindingBase3 implements ClickHandler.ClickCallback {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	@Nullable
	public static final SparseIntArray viewsWithIds = null;
	// views
	@NonNull
	public final ImageView imageView;
	@NonNull
	public final View statusView;
	// runtime
	@Nullable
	public final View.OnClickListener clickCallback;
	// A dirty flag
	public long dirtyFlags = -1L;

	public ItemImageQuestBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View mboundView1) {
		// Maps the four views of the inflated layout into an array indexed by binding position.
		// The second constructor unpacks that array.
		this(bindingComponent, mboundView1, ViewDataBinding.mapBindings(bindingComponent, mboundView1, 4, includedLayouts, viewsWithIds));
	}

	public ItemImageQuestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (ConstraintLayout) bindings[1]
				, (CardView) bindings[0]);
		this.mboundView1.setTag(null);
		this.imageView = (ImageView) bindings[2];
		this.imageView.setTag(null);
		this.statusView = (View) bindings[3];
		this.statusView.setTag(null);
		this.rootView.setTag(null);
		setRootTag(root);
		// listeners
		clickCallback = new ClickHandler(this, 1);
		// Sets every dirty bit so the first executeBindings pass wires the click listener and
		// renders the quest.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 0x4 is the full-refresh bit. Every later mask includes it, for example 0x5 for
			// quest-dependent views, so a full refresh redraws everything.
			dirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Only the ids 43 and 44 are accepted. Any other id returns false so the caller knows the
		// variable does not belong here.
		if (43 == variableId) {
			setQuest((Quest) variable);
		} else if (44 == variableId) {
			setListener((QuestActionListener) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Nullable
	private Quest quest;
	@Nullable
	private QuestActionListener listener;

	@Override
	public void setQuest(@Nullable Quest Quest) {
		this.quest = Quest;
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(43);
		super.requestRebind();
	}

	@Override
	public void setListener(@Nullable QuestActionListener Listener) {
		this.listener = Listener;
		synchronized (this) {
			// No branch of executeBindings tests 0x2 alone. Setting a listener still triggers a
			// rebind, but onClick reads the listener field at click time.
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(44);
		super.requestRebind();
	}

	@Override
	public void executeBindings() {
		// The flags are copied and cleared under the lock, so a setter that runs during binding
		// sets fresh bits for the next pass instead of losing them.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		Quest Quest = quest;
		boolean QuestCompleted = false;
		// (quest.currentState() == FAILED) ? VISIBLE : GONE
		int QuestCurrentStateQuestDisplayStateFAILEDViewVISIBLEViewGONE = 0;

		// Runs when the quest changed (0x1) or on a full refresh (0x4). A null quest counts as not
		// completed and not FAILED, so the status view is hidden.
		if ((dirtyFlags & 0x5L) != 0) {
			com.quatavo.model.Quest.QuestDisplayState QuestCurrentState = null;
			if (Quest != null) {
				// read quest.completed
				QuestCompleted = Quest.isCompleted();
				// read quest.currentState()
				QuestCurrentState = Quest.currentState();
			}

			// choose which background image url is read below
			if (QuestCompleted) {
				// Bits 0x40 and 0x20 select which URL getter is called below, so only the image
				// that will be shown is read.
				dirtyFlags |= 0x40L;
			}
			else {
				dirtyFlags |= 0x20L;
			}

			boolean QuestCurrentStateFAILED = QuestCurrentState == com.quatavo.model.Quest.QuestDisplayState.FAILED;
			if (QuestCurrentStateFAILED) {
				dirtyFlags |= 0x10L;
			}
			else {
				dirtyFlags |= 0x8L;
			}
			QuestCurrentStateQuestDisplayStateFAILEDViewVISIBLEViewGONE = ((QuestCurrentStateFAILED) ? (View.VISIBLE) : (View.GONE));
		}

		String QuestQuestAfterBackgroundImageUrl = null;
		String QuestQuestBackgroundImageUrl = null;

		// For example, a completed quest sets 0x40, so only getAfterBackgroundImageUrl is called
		// and its result is loaded.
		if ((dirtyFlags & 0x40L) != 0) {
			if (Quest != null) {
				QuestQuestAfterBackgroundImageUrl = Quest.getAfterBackgroundImageUrl();
			}
		}

		if ((dirtyFlags & 0x20L) != 0) {
			if (Quest != null) {
				QuestQuestBackgroundImageUrl = Quest.getBackgroundImageUrl();
			}
		}

		// read quest.completed ? afterBackgroundImageUrl : backgroundImageUrl
		String QuestQuestAfterBackgroundImageUrlQuestQuestBackgroundImageUrlQuestCompletedQuestQuestAfterBackgroundImageUrlQuestQuestBackgroundImageUrl = null;

		if ((dirtyFlags & 0x5L) != 0) {
			QuestQuestAfterBackgroundImageUrlQuestQuestBackgroundImageUrlQuestCompletedQuestQuestAfterBackgroundImageUrlQuestQuestBackgroundImageUrl = ((QuestCompleted) ? (QuestQuestAfterBackgroundImageUrl) : (QuestQuestBackgroundImageUrl));
		}
		// The click listener is attached only on a full refresh, because clickCallback is final
		// and never needs rewiring.
		if ((dirtyFlags & 0x4L) != 0) {
			ViewExtensionsKt.setDebouncedClickListener(this.mboundView1, clickCallback, null);
		}
		if ((dirtyFlags & 0x5L) != 0) {
			ImageViewBindingKtKt.loadImageUrl(this.imageView, QuestQuestAfterBackgroundImageUrlQuestQuestBackgroundImageUrlQuestCompletedQuestQuestAfterBackgroundImageUrlQuestQuestBackgroundImageUrl, null);
			this.statusView.setVisibility(QuestCurrentStateQuestDisplayStateFAILEDViewVISIBLEViewGONE);
		}
	}

	@Override
	public final void onClick(int callbackArg_0, View callbackArg_1) {
		// localize variables for thread safety
		// quest
		Quest Quest = quest;
		// listener
		QuestActionListener listener = this.listener;
		// listener != null
		boolean listenerJavaLangObjectNull = false;



		// The quest is forwarded even when it is null. Clicks are dropped only when no listener is
		// set.
		listenerJavaLangObjectNull = (listener) != (null);
		if (listenerJavaLangObjectNull) {




			listener.onQuestClick(Quest);
		}
	}
}

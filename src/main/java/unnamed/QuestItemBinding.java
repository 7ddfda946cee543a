/*
 * Data binding for one quest list item. setQuest and setClickHandler each record a dirty bit and
 * request a rebind. executeBindings later takes and clears those bits under the instance monitor,
 * derives display values from the quest, and writes them to the views. A click on the content view
 * goes through a ClickHandler with id 1 to onClick, which passes the bound quest to the current
 * handler.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quatavo.model.Quest;
import com.braroto.moves.R;

public class QuestItemBinding extends QuestItemBindingBase implements ClickHandler.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    @NonNull
    public final View mBackground;
    @Nullable
    public final View.OnClickListener mClickListener;
    /**
     * Bit 1 marks the click handler, bit 2 the quest and bit 4 a full rebind; -1 marks everything
     * until invalidateAll runs in the constructor.
     */
    public long mDirtyFlags = -1L;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.action_barrier, 12);
    }

    public QuestItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the number of views collected from the layout, indices 0 to 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
    }


    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        Quest quest = this.quest;
        QuestClickListener clickHandler = this.clickHandler;
        // A missing handler drops the click; a null quest is passed through as it is.
        if ((clickHandler != null ? 1 : 0) != 0) {
            clickHandler.onQuestClick(quest);
        }
    }


    @Nullable
    private Quest quest;
    @Nullable
    private QuestClickListener clickHandler;

    @Override
    public void setQuest(@Nullable Quest quest) {
        this.quest = quest;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // 43 is the variable id for the quest, matching setVariable.
        notifyPropertyChanged(43);
        super.requestRebind();
    }


    @Override
    public void setClickHandler(@Nullable QuestClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 44 is the variable id for the click handler.
        notifyPropertyChanged(44);
        super.requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags;
        Quest.QuestDisplayState questState = null;

        // The flags are copied and cleared together, so a change made during this pass marks a
        // fresh rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Quest quest = this.quest;
        boolean isQuestOpened = false;
        boolean isQuestCompleted = false;
        String questStatusText = null;
        String bgImageUrl = null;
        String statusStyle = null;
        String rewardText = null;
        String mainText = null;
        String questDetailText = null;
        int statusVisiblity = 0;
        boolean isQuestActivated = false;
        int checkVisiblity = 0;
        int questDetailVisiblity = 0;
        int lockVisiblity = 0;
        boolean isEnabled = false;
        boolean isQuestCompleted_ = false;
        int progressVisiblity = 0;
        float alphaValue = 0;
        // Mask 6 means the quest changed or a full rebind was requested; a handler-only change
        // (bit 1) skips all view updates.
        if ((dirtyFlags & 6) != 0) {
            if (quest != null) {
                isQuestOpened = quest.isOpened();
                questStatusText = quest.getStatusText();
                isQuestCompleted = quest.isCompleted();
                questState = quest.currentState();
                bgImageUrl = quest.getBackgroundImageUrl();
                isQuestActivated = quest.isAvailable();
                rewardText = quest.getRewardText();
            }
            // Only bits 524288 and 1048576 are read further down, where they choose which title
            // getter runs.
            if ((dirtyFlags & 6) != 0) {
                if (isQuestOpened) {
                    dirtyFlags |= 262144;
                } else {
                    dirtyFlags |= 131072;
                }
            }
            if ((dirtyFlags & 6) != 0) {
                if (isQuestCompleted) {
                    dirtyFlags |= 1048576;
                } else {
                    dirtyFlags |= 524288;
                }
            }
            if ((dirtyFlags & 6) != 0) {
                if (isQuestActivated) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
            // Once the quest is opened, the status text is removed from layout.
            statusVisiblity = isQuestOpened ? View.GONE : View.VISIBLE;
            boolean isNotOpened = (questState == Quest.QuestDisplayState.NOT_OPENED);
            boolean isQuestFailed = (questState == Quest.QuestDisplayState.FAILED);
            isQuestCompleted_ = (questState == Quest.QuestDisplayState.COMPLETED);
            lockVisiblity = isQuestActivated ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 6) != 0) {
                if (isNotOpened) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            if ((dirtyFlags & 6) != 0) {
                if (isQuestFailed) {
                    dirtyFlags |= 16;
                    dirtyFlags |= 1024;
                    dirtyFlags |= 16384;
                } else {
                    dirtyFlags |= 8;
                    dirtyFlags |= 512;
                    dirtyFlags |= 8192;
                }
            }
            if ((dirtyFlags & 6) != 0) {
                if (isQuestCompleted_) {
                    dirtyFlags |= 4096;
                    dirtyFlags |= 65536;
                    dirtyFlags |= 4194304;
                } else {
                    dirtyFlags |= 2048;
                    dirtyFlags |= 32768;
                    dirtyFlags |= 2097152;
                }
            }
            // INVISIBLE rather than GONE keeps the progress and check views' space, so the layout
            // does not shift.
            progressVisiblity = isNotOpened ? View.VISIBLE : View.INVISIBLE;
            isEnabled = !isQuestFailed;
            checkVisiblity = isQuestCompleted_ ? View.VISIBLE : View.INVISIBLE;
            statusStyle = isQuestCompleted_ ? "normal" : "bold";

            questDetailVisiblity = isQuestFailed ? View.VISIBLE : View.GONE;
            // A failed quest is dimmed to 35% opacity, disabled, and shows the detail background.
            alphaValue = isQuestFailed ? 0.35f : 1.0f;
        }
        // The pre-completion title is fetched only for a quest that isCompleted reports as not
        // completed.
        if ((dirtyFlags & 524288) != 0) {
            if (quest != null) {
                questDetailText = quest.getTitle();
            }
        }
        if ((dirtyFlags & 1048576) != 0) {
            if (quest != null) {
                mainText = quest.getAfterTitle();
            }
        }

        String titleValue = null;
        if ((dirtyFlags & 6) != 0) {
            // The title follows isCompleted, while the selected state, check mark and text style
            // follow the COMPLETED display state. For example, a completed quest sets 1048576,
            // loads getAfterTitle, and shows it here.
            titleValue = isQuestCompleted ? mainText : questDetailText;
        }
        if ((dirtyFlags & 6) != 0) {
            this.mboundView1.setSelected(isQuestCompleted_);
            this.mboundView1.setEnabled(isEnabled);

            ImageViewBindingKtKt.loadImageUrl(this.mboundView3, bgImageUrl, null);
            this.mboundView9.setVisibility(checkVisiblity);
            this.mboundView10.setVisibility(progressVisiblity);
            this.mBackground.setVisibility(questDetailVisiblity);
            this.mboundView8.setVisibility(lockVisiblity);
            TextViewBindingAdapter.setText(this.mboundView7, rewardText);
            this.mboundView5.setVisibility(statusVisiblity);
            TextViewBindingAdapter.setText(this.mboundView5, questStatusText);
            BindingAdaptersKtKt.bindQuestStatusTextColor(this.mboundView5, questState);
            TextViewBindingAdapter.setText(this.mboundView4, titleValue);
            BindingAdaptersKtKt.bindTextStyle(this.mboundView4, statusStyle);

            // View.setAlpha exists only from API 11.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.mboundView2.setAlpha(alphaValue);
                this.mboundView6.setAlpha(alphaValue);
                this.mboundView7.setAlpha(alphaValue);
                this.mboundView5.setAlpha(alphaValue);
                this.mboundView4.setAlpha(alphaValue);
            }
        }
        // Bit 4 is set only by invalidateAll, which the constructor calls, so the listener is
        // attached once.
        if ((dirtyFlags & 4) != 0) {
            ViewExtensionsKt.setDebouncedClickListener(this.mboundView1, this.mClickListener, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining dirty bit means a rebind is still due.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever triggers a rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (44 == variableId) {
            setClickHandler((QuestClickListener) variable);
        } else if (43 == variableId) {
            setQuest((Quest) variable);
        } else {
            // Unknown ids are left untouched and reported as not set.
            variableSet = false;
        }
        return variableSet;
    }

    public QuestItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Barrier) bindings[12]
                , (ConstraintLayout) bindings[1]
                , (ImageView) bindings[3]
                , (CardView) bindings[2]
                , (ImageView) bindings[9]
                , (ImageView) bindings[10]
                , (Group) bindings[8]
                , (ImageView) bindings[6]
                , (TextView) bindings[7]
                , (CardView) bindings[0]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
        );
        // Clearing the tags removes the binding markers left in the layout XML.
        this.mboundView1.setTag(null);
        this.mboundView3.setTag(null);
        this.mboundView2.setTag(null);
        this.mboundView9.setTag(null);
        this.mboundView10.setTag(null);
        this.mBackground = (View) bindings[11];
        this.mBackground.setTag(null);
        this.mboundView8.setTag(null);
        this.mboundView6.setTag(null);
        this.mboundView7.setTag(null);
        this.contentLayout.setTag(null);
        this.mboundView5.setTag(null);
        this.mboundView4.setTag(null);

        setRootTag(root);
        this.mClickListener = new ClickHandler(this, 1);
        // Sets bit 4 so the first pass binds everything, including the click listener.
        invalidateAll();
    }

}

/*
 * Binds the tarot card pick screen's views to a TarotCardDialog and its PickState. Setters record
 * dirty bits and request a rebind, and executeBindings later applies them. That pass attaches
 * debounced click listeners once and sets whether the three cards can be clicked. Clicks come back
 * through onClick, which turns each listener's number into a close, done or card-pick call on the
 * current view model. The dirty flags are read and changed only while holding this instance's
 * lock.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.R;

public class PickTarotBinding extends PickTarotBindingBase implements ClickHandler.ClickCallback {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps view resource ids to their slots in the bindings array that mapBindings fills.
     */
    @Nullable
    public static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    public final android.view.View.OnClickListener clickListenerThree;
    public final android.view.View.OnClickListener clickListenerFour;
    public final android.view.View.OnClickListener clickListenerTwo;
    // 0x1: pickState, 0x2: viewModel, 0x4: initial listener binding
    public long dirtyFlags = -1;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public final android.view.View.OnClickListener clickListenerFive;
    public final android.view.View.OnClickListener clickListenerOne;

    static {
        // These put slots 6 to 13 in place by id; the constructor also reads slots 0 to 5 from the
        // same array.
        viewIds.put(R.id.title, 6);
        viewIds.put(com.braroto.moves.R.id.sub_title, 7);
        viewIds.put(com.braroto.moves.R.id.dimmed_view, 8);
        viewIds.put(com.braroto.moves.R.id.pick_tarot_lottie, 9);
        viewIds.put(com.braroto.moves.R.id.result_title, 10);
        viewIds.put(com.braroto.moves.R.id.btn_go_to_quests_title, 11);
        viewIds.put(com.braroto.moves.R.id.btn_go_to_quests_icon, 12);
        viewIds.put(com.braroto.moves.R.id.pick_animation_view, 13);
    }

    public PickTarotBinding(@Nullable androidx.databinding.DataBindingComponent component, @NonNull View root) {
        // The array size is 14, one more than the highest slot, 13.
        this(component, root, mapBindings(component, root, 14, includedLayouts, viewIds));
    }

    public PickTarotBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
                , (android.widget.ImageButton) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.TextView) bindings[11]
                , (android.view.View) bindings[8]
                , (android.widget.ImageView) bindings[2]
                , (androidx.constraintlayout.widget.Group) bindings[13]
                , (com.airbnb.lottie.LottieAnimationView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[7]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[6]
        );
        this.closeButton.setTag(null);
        this.doneButton.setTag(null);
        this.pickCardOne.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pickCardTwo.setTag(null);
        this.pickCardThree.setTag(null);
        setRootTag(root);
        // listeners
        clickListenerOne = new ClickHandler(this, 1);
        // The numbers match the cases in onClick: 1 is close, 2 to 4 are the three cards, and 5 is
        // done.
        clickListenerThree = new ClickHandler(this, 3);
        clickListenerFour = new ClickHandler(this, 4);
        clickListenerTwo = new ClickHandler(this, 2);
        clickListenerFive = new ClickHandler(this, 5);
        // Sets the 0x4 bit, so the first executeBindings attaches the listeners and also computes
        // card clickability.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so pending 0x1 or 0x2 bits are dropped; 0x4 alone
            // still reruns both blocks, because the 0x5 mask in executeBindings includes it.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true while any bit is set; executeBindings clears them all at once.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only these two ids are accepted; any other returns false, telling the caller the
        // variable is not part of this layout.
        if (54 == variableId) {
            setPickState((TarotCardDialog.PickState) variable);
        } else if (61 == variableId) {
            setViewModel((TarotCardDialog) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Nullable
    private TarotCardDialog.PickState pickState;
    @Nullable
    private TarotCardDialog viewModel;

    @Override
    public void setPickState(@Nullable TarotCardDialog.PickState PickState) {
        this.pickState = PickState;
        synchronized (this) {
            // Bit 0x1 makes the next executeBindings recompute whether the cards can be clicked.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable TarotCardDialog ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 lies outside both masks in executeBindings, so a new view model alone
            // changes no view; onClick reads the field when a click happens.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and clear happen under the lock, so a setter called during binding sets
            // a fresh bit for the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TarotCardDialog.PickState pickState = this.pickState;
        boolean viewModelPickStateCanPickViewPickStatePICKED = false;
        boolean viewModelPickStateCanPickViewPickStateUNPICKED = false;

        // Mask 0x5 means pickState changed (0x1) or this is an initial pass (0x4).
        if ((dirtyFlags & 0x5L) != 0) {

            // Example: a null pickState, or any value other than PICKED, gives false here, so
            // UNPICKED is true and all three cards stay clickable; PICKED makes them unclickable.
            viewModelPickStateCanPickViewPickStatePICKED = pickState == TarotCardDialog.PickState.PICKED;
            viewModelPickStateCanPickViewPickStateUNPICKED = !(viewModelPickStateCanPickViewPickStatePICKED);
        }
        // Runs only on the 0x4 bit, that is after construction or invalidateAll, so state changes
        // don't reattach listeners.
        if ((dirtyFlags & 0x4L) != 0) {

            ViewExtensionsKt.setDebouncedClickListener(this.closeButton, clickListenerOne, null);
            ViewExtensionsKt.setDebouncedClickListener(this.doneButton, clickListenerFive, null);
            // Card listeners are offset by one: pickCardOne gets listener 2, which onClick turns
            // into pickTarotCard(0), and so on up to pickCardThree with listener 4 and index 2.
            ViewExtensionsKt.setDebouncedClickListener(this.pickCardOne, clickListenerTwo, null);
            ViewExtensionsKt.setDebouncedClickListener(this.pickCardTwo, clickListenerThree, null);
            ViewExtensionsKt.setDebouncedClickListener(this.pickCardThree, clickListenerFour, null);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.pickCardOne.setClickable(viewModelPickStateCanPickViewPickStateUNPICKED);
            this.pickCardTwo.setClickable(viewModelPickStateCanPickViewPickStateUNPICKED);
            this.pickCardThree.setClickable(viewModelPickStateCanPickViewPickStateUNPICKED);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Each case checks viewModel for null first, so clicks arriving before setViewModel do
        // nothing.
        switch (sourceId) {
            case 5: {
                boolean viewModelNotNull2 = false;

                viewModelNotNull2 = (viewModel) != (null);
                if (viewModelNotNull2) {

                    viewModel.onDoneClicked();
                }
                break;
            }
            case 4: {
                boolean viewModelNotNull3 = false;

                viewModelNotNull3 = (viewModel) != (null);
                if (viewModelNotNull3) {

                    // Listener 4 belongs to pickCardThree, so it passes zero-based index 2.
                    viewModel.pickTarotCard(2);
                }
                break;
            }
            case 3: {
                boolean viewModelNotNull4 = false;

                viewModelNotNull4 = (viewModel) != (null);
                if (viewModelNotNull4) {

                    viewModel.pickTarotCard(1);
                }
                break;
            }
            case 2: {
                boolean viewModelNotNull5 = false;

                viewModelNotNull5 = (viewModel) != (null);
                if (viewModelNotNull5) {

                    viewModel.pickTarotCard(0);
                }
                break;
            }
            case 1: {
                boolean viewModelNotNull1 = false;

                viewModelNotNull1 = (viewModel) != (null);
                if (viewModelNotNull1) {

                    viewModel.onCloseClicked();
                }
                break;
            }
        }
    }
}

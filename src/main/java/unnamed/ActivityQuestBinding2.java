/*
 * Maps eleven views of the quest layout into slots and passes them to the base constructor. Only
 * the random reward button is then driven by data, from one AvailabilityState value. setViewModel
 * stores the state, ORs in the dirty bit and requests a rebind. executeBindings clears the bits
 * and recomputes the button's enabled flag and label from the stored state.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.braroto.moves.R;
import com.quatavo.ui.widget.PercentageProgressBar;

/**
 * Binding of activity_quest. The random reward button can be pressed only while the reward is AVAILABLE; once
 * USED it says so.
 */
public class ActivityQuestBinding2 extends ActivityQuestBinding {
    /**
     * Slots 1 to 11 line up with the casts in the private constructor; the array asked for has 12
     * entries, index 0 included.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.subtitle_text, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.first_panel, 4);
        sViewsWithIds.put(R.id.second_panel, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.quest_list, 7);
        sViewsWithIds.put(R.id.reward_text, 8);
        sViewsWithIds.put(R.id.count_text, 9);
        sViewsWithIds.put(R.id.random_reward_button, 10);
        sViewsWithIds.put(R.id.reward_board, 11);
    }

    /**
     * Starting at -1 means a rebind is pending from the start. setViewModel ORs in the value 1 and
     * invalidateAll overwrites the field with 1; both are non-zero, so either makes
     * hasPendingBindings true.
     */
    private long dirtyFlags = -1L;

    public ActivityQuestBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private ActivityQuestBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[1], (TextView) bindings[2], (PercentageProgressBar) bindings[3],
                (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[5], (View) bindings[6],
                (RecyclerView) bindings[7], (TextView) bindings[8], (TextView) bindings[9],
                (Button) bindings[10], (TextSwitcher) bindings[11]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable AvailabilityState availabilityState) {
        // Null is accepted; the next pass then leaves the button disabled with the plain label.
        this.viewModel = availabilityState;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Refuses every id, so generic variable setting never reaches setViewModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // The state is read once into a local so both checks below see the same value.
        AvailabilityState state = viewModel;
        randomRewardButton.setEnabled(state == AvailabilityState.AVAILABLE);
        // Any state other than USED, null included, gets the plain label. A null state, or any
        // value besides AVAILABLE and USED, therefore shows a disabled button with the plain
        // label.
        randomRewardButton.setText(state == AvailabilityState.USED ? "랜덤 캐시 받기 완료" : "랜덤 캐시 받기");
    }
}

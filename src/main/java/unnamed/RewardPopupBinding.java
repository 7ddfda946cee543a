/*
 * Binds the reward popup. The three text views are found by id, rewardInfo is assigned directly by
 * callers, and executeBindings fills in the title, amount and balance, the last two formatted by
 * IntFormatKt.formatWithSuffix with a fixed suffix.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braroto.moves.R;

/** Binding of reward_popup: what completing the puzzle paid (title, amount and the balance after it). */
public class RewardPopupBinding extends DirtyFlagBinding {
    @NonNull
    public final TextView rewardTitleText;
    @NonNull
    public final TextView rewardAmountText;
    @NonNull
    public final TextView currentSaveText;

    @Nullable
    public RewardInfo rewardInfo;

    /**
     * Each view is looked up by id from root, which must be the layout's own root view. inflate
     * makes sure of that even when it attaches to a parent.
     */
    public RewardPopupBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        rewardTitleText = root.findViewById(R.id.reward_title_text);
        rewardAmountText = root.findViewById(R.id.reward_amount_text);
        currentSaveText = root.findViewById(R.id.current_save_text);
    }

    @NonNull
    public static RewardPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.reward_popup, parent, attachToParent);
        // attached to the parent, inflate returns the parent: the layout's own root is its last child
        if (attachToParent && parent != null) view = parent.getChildAt(parent.getChildCount() - 1);
        return new RewardPopupBinding(null, view);
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // Reads the field once, so a single pass works on a single RewardInfo. With none set, the
        // texts keep their current values.
        RewardInfo info = rewardInfo;
        if (info == null) {
            return;
        }
        rewardTitleText.setText(info.getRewardTitle());
        // The amount and the balance go through formatWithSuffix with the same suffix; the balance
        // line also puts a fixed prefix in front.
        rewardAmountText.setText(IntFormatKt.formatWithSuffix(info.getReward(), "캐시"));
        currentSaveText.setText("보유 캐시 " + IntFormatKt.formatWithSuffix(info.getCurrentSave(), "캐시"));
    }
}

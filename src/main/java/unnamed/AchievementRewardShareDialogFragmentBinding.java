package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The binding DataBinderMapperImpl creates for layout achievement_reward_share_dialog_fragment: the same views as DialogAchievementRewardShareBinding. */
public class AchievementRewardShareDialogFragmentBinding extends DialogAchievementRewardShareBinding {
    public AchievementRewardShareDialogFragmentBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}

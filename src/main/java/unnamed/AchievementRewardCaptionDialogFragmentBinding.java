package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The binding DataBinderMapperImpl creates for layout achievement_reward_caption_dialog_fragment: the same views as CaptionDialogBinding. */
public class AchievementRewardCaptionDialogFragmentBinding extends CaptionDialogBinding {
    public AchievementRewardCaptionDialogFragmentBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}

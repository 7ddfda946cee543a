/*
 * Abstract data-binding base that holds six views in final fields. A subclass finds the views and
 * hands each one to this constructor. localFieldCount goes to ViewDataBinding, which sizes the
 * observable fields the subclass tracks.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base of layout view_reward_group_activity_bottom: the user's own row at the bottom
 * of the reward-group screen (rank, profile image, nickname, leader badge, cash saved).
 */
public abstract class GroupViewModel extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView rankText;
    @NonNull
    public final ImageView profileImage;
    @NonNull
    public final TextView nicknameText;
    @NonNull
    public final ImageView leaderBadge;
    @NonNull
    public final TextView cumulativeMoneyText;

    protected GroupViewModel(Object bindingComponent, View root, int localFieldCount, LinearLayout container,
            TextView rankText, ImageView profileImage, TextView nicknameText, ImageView leaderBadge,
            TextView cumulativeMoneyText) {
        // The fields hold exactly the references passed in; nothing here looks views up or checks
        // them.
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.rankText = rankText;
        this.profileImage = profileImage;
        this.nicknameText = nicknameText;
        this.leaderBadge = leaderBadge;
        this.cumulativeMoneyText = cumulativeMoneyText;
    }
}

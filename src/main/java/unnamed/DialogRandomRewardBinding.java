/*
 * Plain view binding for the random reward dialog, with no data variables. inflate inflates
 * dialog_random_reward and hands the root to bind. bind looks up the reward image, title,
 * description, guide layout and recommendation list once by id and keeps them in final fields.
 * Callers fill these views themselves, and getRoot returns the LinearLayout root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.braroto.moves.R;

/** View binding of dialog_random_reward: the won reward, a guide and the recommended ads. */
public final class DialogRandomRewardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView rewardImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final LinearLayout guideLayout;
    @NonNull
    public final RecyclerView recommendList;

    /**
     * Private: instances come only from bind, called directly or through inflate.
     */
    private DialogRandomRewardBinding(@NonNull LinearLayout rootView, @NonNull ImageView rewardImage,
            @NonNull TextView titleText, @NonNull TextView descriptionText, @NonNull LinearLayout guideLayout,
            @NonNull RecyclerView recommendList) {
        this.rootView = rootView;
        this.rewardImage = rewardImage;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.guideLayout = guideLayout;
        this.recommendList = recommendList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRandomRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRandomRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and added by hand, so parent must be non-null whenever
        // attachToParent is true; the returned binding is the same either way.
        View root = inflater.inflate(R.layout.dialog_random_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRandomRewardBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return new DialogRandomRewardBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.reward_image),
                rootView.findViewById(R.id.title_text),
                rootView.findViewById(R.id.description_text),
                rootView.findViewById(R.id.guide_layout),
                rootView.findViewById(R.id.recommend_list));
    }
}

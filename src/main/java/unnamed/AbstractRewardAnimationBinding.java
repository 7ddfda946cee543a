/*
 * Holds six views of the dialog_quest_completed layout and provides static factories to inflate it
 * or bind an inflated view. Inflate calls without a component use the default one and route
 * through the deprecated four-argument form to inflateInternal with this layout id. Fields are
 * final and set once.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;

/** Data-binding base of layout dialog_quest_completed (the generated abstract binding that RewardAnimationBinding implements). */
public abstract class AbstractRewardAnimationBinding extends ViewDataBinding {
    /**
     * An ImageView, separate from the lottie field.
     */
    @NonNull
    public final android.widget.ImageView image;

    /**
     * A LottieAnimationView from the Lottie library.
     */
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lottie;

    /**
     * A RecyclerView; rewardAnimationView is a FrameLayout.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recommendAds;

    @NonNull
    public final android.widget.FrameLayout rewardAnimationView;

    /**
     * subTitle and title are both TextViews, so their constructor arguments can be swapped without
     * a compile error.
     */
    @NonNull
    public final android.widget.TextView subTitle;

    @NonNull
    public final android.widget.TextView title;

    /**
     * Arguments follow field order and are stored unchanged.
     */
    protected AbstractRewardAnimationBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView image, com.airbnb.lottie.LottieAnimationView lottie, androidx.recyclerview.widget.RecyclerView recommendAds, android.widget.FrameLayout rewardAnimationView, android.widget.TextView subTitle, android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.lottie = lottie;
        this.recommendAds = recommendAds;
        this.rewardAnimationView = rewardAnimationView;
        this.subTitle = subTitle;
        this.title = title;
    }

    @NonNull
    public static AbstractRewardAnimationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AbstractRewardAnimationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Deprecated but called by the other overloads; attachToRoot true adds the view to root.
        return ViewDataBinding.<AbstractRewardAnimationBinding>inflateInternal(inflater, com.braroto.moves.R.layout.dialog_quest_completed, root, attachToRoot, component);
    }

    @NonNull
    public static AbstractRewardAnimationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent layout params.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static AbstractRewardAnimationBinding bind(@NonNull View view) {
        // The cast holds only for a view from this layout.
        return (AbstractRewardAnimationBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.dialog_quest_completed);
    }
}

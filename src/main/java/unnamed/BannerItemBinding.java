/*
 * Gives typed access to the three views of list_item_invite_friend_banner. bind wraps an already
 * inflated row view, and getRoot hands that same view back.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.braroto.moves.R;

/** View binding of list_item_invite_friend_banner: a guide banner's bold title, its text and its animation. */
public final class BannerItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final LottieAnimationView lottieView;

    /**
     * Each view is looked up by id once here, so holders read the fields instead of searching the
     * view tree on every bind.
     */
    private BannerItemBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.titleText = rootView.findViewById(R.id.title_text);
        this.descriptionText = rootView.findViewById(R.id.description_text);
        this.lottieView = rootView.findViewById(R.id.lottie_view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerItemBinding bind(@NonNull View rootView) {
        return new BannerItemBinding(rootView);
    }
}

/*
 * Holds the views of activity_invite_friend as final fields set once by the constructor; a
 * generated subclass maps the layout and passes each view in. Only inflate is shown here: it asks
 * DataBindingUtil for the binding registered for that layout, and the result is used through this
 * base type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.braroto.moves.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.quatavo.ui.view.MaxHeightRecyclerView;

/**
 * Data-binding base of activity_invite_friend (InviteBinding implements it): the share buttons and guide banners in
 * the collapsing app bar, the reward counter (banner), and the searchable contact list with the selected names and
 * the invite button.
 */
public abstract class InviteBindingBase extends ViewDataBinding {
    /**
     * The app bar that holds the collapsing layout below.
     */
    @NonNull public final AppBarLayout appBarLayout;
    @NonNull public final View indicatorFirst;
    @NonNull public final View indicatorSecond;
    @NonNull public final View indicatorThird;
    @NonNull public final CollapsingToolbarLayout collapsingLayout;
    @NonNull public final RecyclerView contactRecycler;
    @NonNull public final EditText searchEditText;
    @NonNull public final FrameLayout contactSearchLayout;
    @NonNull public final FrameLayout loadContactLayout;
    @NonNull public final TextView selectedCountText;
    @NonNull public final Button shareLinkButton;
    @NonNull public final ImageView clearSearchButton;
    @NonNull public final ConstraintLayout emptyLayout;
    @NonNull public final ConstraintLayout bannerContainer;
    /**
     * A nested binding of an included layout, not a View: its views are reached through it.
     */
    @NonNull public final CashCountBinding banner;
    @NonNull public final RecyclerView guideRecyclerView;
    @NonNull public final TextView informationText;
    @NonNull public final Button inviteButton;
    @NonNull public final View inviteCodeLine;
    @NonNull public final ImageView rewardAnimation;
    /**
     * Lottie animation view for the reward, next to the plain ImageView rewardAnimation.
     */
    @NonNull public final LottieAnimationView rewardLottie;
    @NonNull public final Button kakaoShareButton;
    @NonNull public final View kakaoInviteLine;
    /**
     * Guidelines are layout anchors only; the two invite guidelines carry no content.
     */
    @NonNull public final Guideline leftInviteGuideLine;
    @NonNull public final Button loadContactButton;
    @NonNull public final CoordinatorLayout mainLayout;
    @NonNull public final Guideline rightInviteGuideLine;
    /**
     * Typed as MaxHeightRecyclerView rather than RecyclerView, unlike contactRecycler and
     * guideRecyclerView.
     */
    @NonNull public final MaxHeightRecyclerView selectedRecycler;
    /**
     * Declared as a Button even though its name ends in Text.
     */
    @NonNull public final Button inviteCodeText;

    /**
     * The arguments are assigned by position, so swapping two of the same type (the three
     * indicator views, the five Buttons, the two Guidelines) compiles but binds the wrong view.
     * The subclass must pass them in this exact order.
     */
    protected InviteBindingBase(Object bindingComponent, View root, int localFieldCount,
            AppBarLayout appBarLayout, View indicatorFirst, View indicatorSecond, View indicatorThird,
            CollapsingToolbarLayout collapsingLayout, RecyclerView contactRecycler, EditText searchEditText,
            FrameLayout contactSearchLayout, FrameLayout loadContactLayout, TextView selectedCountText,
            Button shareLinkButton, ImageView clearSearchButton, ConstraintLayout emptyLayout,
            ConstraintLayout bannerContainer, CashCountBinding banner, RecyclerView guideRecyclerView,
            TextView informationText, Button inviteButton, View inviteCodeLine, ImageView rewardAnimation,
            LottieAnimationView rewardLottie, Button kakaoShareButton, View kakaoInviteLine,
            Guideline leftInviteGuideLine, Button loadContactButton, CoordinatorLayout mainLayout,
            Guideline rightInviteGuideLine, MaxHeightRecyclerView selectedRecycler, Button inviteCodeText) {
        // localFieldCount is the number of observable fields the subclass tracks, passed on to
        // ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.indicatorFirst = indicatorFirst;
        this.indicatorSecond = indicatorSecond;
        this.indicatorThird = indicatorThird;
        this.collapsingLayout = collapsingLayout;
        this.contactRecycler = contactRecycler;
        this.searchEditText = searchEditText;
        this.contactSearchLayout = contactSearchLayout;
        this.loadContactLayout = loadContactLayout;
        this.selectedCountText = selectedCountText;
        this.shareLinkButton = shareLinkButton;
        this.clearSearchButton = clearSearchButton;
        this.emptyLayout = emptyLayout;
        this.bannerContainer = bannerContainer;
        this.banner = banner;
        this.guideRecyclerView = guideRecyclerView;
        this.informationText = informationText;
        this.inviteButton = inviteButton;
        this.inviteCodeLine = inviteCodeLine;
        this.rewardAnimation = rewardAnimation;
        this.rewardLottie = rewardLottie;
        this.kakaoShareButton = kakaoShareButton;
        this.kakaoInviteLine = kakaoInviteLine;
        this.leftInviteGuideLine = leftInviteGuideLine;
        this.loadContactButton = loadContactButton;
        this.mainLayout = mainLayout;
        this.rightInviteGuideLine = rightInviteGuideLine;
        this.selectedRecycler = selectedRecycler;
        this.inviteCodeText = inviteCodeText;
    }

    /**
     * Inflates with no parent and no attach, so the root's layout_ attributes are not applied
     * until the root is added somewhere. The binding DataBindingUtil returns for this layout must
     * be an InviteBindingBase, or the implicit cast fails.
     */
    @NonNull
    public static InviteBindingBase inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_invite_friend, null, false);
    }
}

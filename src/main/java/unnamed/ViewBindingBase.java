/*
 * Holds the views of layout activity_reward_group as final fields and builds the binding for that
 * layout, either by inflating it or by binding an existing view. inflate and bind both pass the
 * layout id to ViewDataBinding, which produces the binding object, and the protected constructor
 * stores each view it is handed exactly once. Besides plain views, bottomBinding holds the
 * included bottom part as a GroupViewModel. A subclass must hand the views over in the
 * constructor's order.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base of layout activity_reward_group (the reward-group screen): the views it looks up,
 * the included bottom row (bottomBinding), in the order RewardGroupActivityBinding passes them.
 */
public abstract class ViewBindingBase extends ViewDataBinding {
    /**
     * Fields are declared, and filled by the constructor, in one fixed order; none is reassigned
     * after construction.
     */
    @NonNull
    public final android.widget.ImageButton goalSettingButton;
    @NonNull
    public final android.view.View containerTop;
    @NonNull
    public final com.quatavo.ui.widget.CustomProgressBar goalProgressBar;
    @NonNull
    public final android.widget.LinearLayout fabBackground;
    /**
     * A Guideline is a ConstraintLayout anchor that draws nothing; it is kept as a field like any
     * other view with an id.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline endGuideLine;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline endGuideLine2;
    /**
     * The five floating action buttons share one type, so their order in the constructor alone
     * decides which button lands in which field.
     */
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton bandFab;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton firstShareFab;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton inviteFab;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton kakaoFab;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton thirdShareFab;
    /**
     * Typed as a ConstraintLayout Group, not an ImageView: setting its visibility changes the
     * visibility of every view the group references.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group noImageView;
    @NonNull
    public final android.widget.ImageView noGoalView;
    @NonNull
    public final android.widget.ImageView editImageButton;
    @NonNull
    public final android.widget.ImageView uploadImageButton;
    @NonNull
    public final android.widget.ImageView inviteTooltip;
    @NonNull
    public final android.widget.ImageView groupImage;
    @NonNull
    public final android.widget.ImageView editGroupInfoButton;
    @NonNull
    public final android.widget.ImageView goalRewardTooltip;
    @NonNull
    public final android.view.View lineHorizontalLong1;
    @NonNull
    public final android.view.View lineHorizontalLong2;
    @NonNull
    public final android.view.View middleGreyRegion;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView memberList;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline startGuideLine;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline startGuideLine2;
    @NonNull
    public final android.widget.TextView createdDateText;
    @NonNull
    public final android.widget.TextView currentCashLabel;
    @NonNull
    public final android.widget.TextView balanceText;
    /**
     * A TextView subclass from the autolink library rather than a plain TextView.
     */
    @NonNull
    public final com.luseen.autolinklibrary.AutoLinkTextView descriptionText;
    @NonNull
    public final android.widget.TextView expiredNoteText;
    @NonNull
    public final android.widget.TextView expiredRewardText;
    @NonNull
    public final android.widget.TextView memberGoalNotice;
    @NonNull
    public final android.widget.TextView updatedTimeText;
    @NonNull
    public final android.widget.TextView rewardGroupImageInfo;
    @NonNull
    public final android.widget.TextView groupNameText;
    @NonNull
    public final android.widget.TextView totalCashLabel;
    @NonNull
    public final android.widget.TextView cumulativeMoneyText;
    @NonNull
    public final android.widget.TextView memberCountText;
    /**
     * The included bottom part is held as one GroupViewModel object rather than as separate view
     * fields of this class.
     */
    @NonNull
    public final GroupViewModel bottomBinding;
    @NonNull
    public final android.view.View imageDimmed;

    /**
     * Takes 40 views after the three base arguments, in the order the fields are declared. Many
     * share a type (ImageView, TextView, View, Guideline, FloatingActionButton), so an argument
     * moved in a subclass's call still compiles but puts a view into the wrong field.
     */
    protected ViewBindingBase(Object bindingComponent, View root, int localFieldCount,
            android.widget.ImageButton goalSettingButton,
            android.view.View containerTop,
            com.quatavo.ui.widget.CustomProgressBar goalProgressBar,
            android.widget.LinearLayout fabBackground,
            androidx.constraintlayout.widget.Guideline endGuideLine,
            androidx.constraintlayout.widget.Guideline endGuideLine2,
            com.google.android.material.floatingactionbutton.FloatingActionButton bandFab,
            com.google.android.material.floatingactionbutton.FloatingActionButton firstShareFab,
            com.google.android.material.floatingactionbutton.FloatingActionButton inviteFab,
            com.google.android.material.floatingactionbutton.FloatingActionButton kakaoFab,
            com.google.android.material.floatingactionbutton.FloatingActionButton thirdShareFab,
            androidx.constraintlayout.widget.Group noImageView,
            android.widget.ImageView noGoalView,
            android.widget.ImageView editImageButton,
            android.widget.ImageView uploadImageButton,
            android.widget.ImageView inviteTooltip,
            android.widget.ImageView groupImage,
            android.widget.ImageView editGroupInfoButton,
            android.widget.ImageView goalRewardTooltip,
            android.view.View lineHorizontalLong1,
            android.view.View lineHorizontalLong2,
            android.view.View middleGreyRegion,
            androidx.recyclerview.widget.RecyclerView memberList,
            androidx.constraintlayout.widget.Guideline startGuideLine,
            androidx.constraintlayout.widget.Guideline startGuideLine2,
            android.widget.TextView createdDateText,
            android.widget.TextView currentCashLabel,
            android.widget.TextView balanceText,
            com.luseen.autolinklibrary.AutoLinkTextView descriptionText,
            android.widget.TextView expiredNoteText,
            android.widget.TextView expiredRewardText,
            android.widget.TextView memberGoalNotice,
            android.widget.TextView updatedTimeText,
            android.widget.TextView rewardGroupImageInfo,
            android.widget.TextView groupNameText,
            android.widget.TextView totalCashLabel,
            android.widget.TextView cumulativeMoneyText,
            android.widget.TextView memberCountText,
            GroupViewModel bottomBinding,
            android.view.View imageDimmed) {
        // localFieldCount sizes the base class's table of observed fields; it is passed through
        // exactly as the subclass gives it.
        super(bindingComponent, root, localFieldCount);
        this.goalSettingButton = goalSettingButton;
        this.containerTop = containerTop;
        this.goalProgressBar = goalProgressBar;
        this.fabBackground = fabBackground;
        this.endGuideLine = endGuideLine;
        this.endGuideLine2 = endGuideLine2;
        this.bandFab = bandFab;
        this.firstShareFab = firstShareFab;
        this.inviteFab = inviteFab;
        this.kakaoFab = kakaoFab;
        this.thirdShareFab = thirdShareFab;
        this.noImageView = noImageView;
        this.noGoalView = noGoalView;
        this.editImageButton = editImageButton;
        this.uploadImageButton = uploadImageButton;
        this.inviteTooltip = inviteTooltip;
        this.groupImage = groupImage;
        this.editGroupInfoButton = editGroupInfoButton;
        this.goalRewardTooltip = goalRewardTooltip;
        this.lineHorizontalLong1 = lineHorizontalLong1;
        this.lineHorizontalLong2 = lineHorizontalLong2;
        this.middleGreyRegion = middleGreyRegion;
        this.memberList = memberList;
        this.startGuideLine = startGuideLine;
        this.startGuideLine2 = startGuideLine2;
        this.createdDateText = createdDateText;
        this.currentCashLabel = currentCashLabel;
        this.balanceText = balanceText;
        this.descriptionText = descriptionText;
        this.expiredNoteText = expiredNoteText;
        this.expiredRewardText = expiredRewardText;
        this.memberGoalNotice = memberGoalNotice;
        this.updatedTimeText = updatedTimeText;
        this.rewardGroupImageInfo = rewardGroupImageInfo;
        this.groupNameText = groupNameText;
        this.totalCashLabel = totalCashLabel;
        this.cumulativeMoneyText = cumulativeMoneyText;
        this.memberCountText = memberCountText;
        this.bottomBinding = bottomBinding;
        this.imageDimmed = imageDimmed;
    }

    @NonNull
    public static ViewBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // No overload takes a component here: both inflate and bind use DataBindingUtil's default
        // component.
        return ViewDataBinding.<ViewBindingBase>inflateInternal(inflater, com.braroto.moves.R.layout.activity_reward_group, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewBindingBase bind(@NonNull View view) {
        // Expects the root view of an activity_reward_group layout; the binding found or made for
        // it is cast to this type.
        return (ViewBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.activity_reward_group);
    }
}

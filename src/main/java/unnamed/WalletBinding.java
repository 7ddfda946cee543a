/*
 * Binding class for the view_wallet layout: it holds typed, non-null references to the layout's
 * views and exposes them as public final fields. The views come in through the constructor, which
 * a subclass calls after inflation. The static inflate methods create the binding through
 * ViewDataBinding.inflateInternal. The fields cover a personal wallet area and a group wallet
 * area, each with collapsed and expanded Group and guide views. Which of them are shown isn't
 * decided here.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braroto.common.widget.ClipPathConstraintLayout;
import com.braroto.moves.R;

public abstract class WalletBinding extends ViewDataBinding {
    @NonNull
    public final TextView account;

    @NonNull
    public final TextView displayName;

    @NonNull
    public final TextView displayNameSuffix;

    /**
     * A ConstraintLayout Group applies visibility and elevation to every view it references, so
     * setting it on this field changes several views at once.
     */
    @NonNull
    public final Group groupContainerGuide;

    /**
     * The three guide views are typed only as View, so only View methods are available on them
     * without a cast.
     */
    @NonNull
    public final View groupContainerGuide1;

    @NonNull
    public final View groupContainerGuide2;

    @NonNull
    public final View groupContainerGuide3;

    /**
     * The create and find areas are ConstraintLayouts, so children can be reached through these
     * fields or through their own fields below.
     */
    @NonNull
    public final ConstraintLayout groupCreateContainer;

    @NonNull
    public final View groupCreateDivider;

    @NonNull
    public final View groupCreateExpandedGuide;

    @NonNull
    public final View groupCreateIcon;

    @NonNull
    public final TextView groupCreateLabel;

    @NonNull
    public final ConstraintLayout groupFindContainer;

    @NonNull
    public final View groupFindIcon;

    @NonNull
    public final TextView groupFindLabel;

    @NonNull
    public final TextView groupName;

    @NonNull
    public final ConstraintLayout groupNameContainer;

    @NonNull
    public final TextView groupNameSuffix;

    @NonNull
    public final TextView groupReward;

    @NonNull
    public final View groupRewardArrow;

    @NonNull
    public final TextView groupWalletCaption;

    /**
     * The collapsed and expanded Groups, each paired with its guide view, let one visibility call
     * switch a whole wallet area between its two states.
     */
    @NonNull
    public final Group groupWalletCollapsedGroup;

    @NonNull
    public final View groupWalletCollapsedGuide;

    /**
     * Wallet containers and expanded areas use ClipPathConstraintLayout, while the other
     * containers are plain ConstraintLayout.
     */
    @NonNull
    public final ClipPathConstraintLayout groupWalletContainer;

    /**
     * Separate collapsed and expanded Groups for the create entry, so it can be shown in either
     * state on its own.
     */
    @NonNull
    public final Group groupWalletCreateCollapsedGroup;

    @NonNull
    public final Group groupWalletCreateExpandedGroup;

    @NonNull
    public final View groupWalletCreateIcon;

    @NonNull
    public final TextView groupWalletCreateLabel;

    @NonNull
    public final Group groupWalletExpandedGroup;

    @NonNull
    public final View groupWalletExpandedGuide;

    @NonNull
    public final ClipPathConstraintLayout groupWalletExpend;

    @NonNull
    public final TextView groupWalletLabel;

    @NonNull
    public final TextView myReward;

    @NonNull
    public final View myRewardArrow;

    @NonNull
    public final Group myWalletCollapsedGroup;

    @NonNull
    public final View myWalletCollapsedGuide;

    @NonNull
    public final ClipPathConstraintLayout myWalletContainer;

    @NonNull
    public final Group myWalletExpandedGroup;

    @NonNull
    public final ClipPathConstraintLayout myWalletExpend;

    @NonNull
    public final View myWalletExpendedGuide;

    @NonNull
    public final TextView myWalletLabel;

    /**
     * Container for placeholder content in this layout.
     */
    @NonNull
    public final ConstraintLayout placeholder;

    @NonNull
    public final ImageView providerIcon;

    /**
     * Arguments arrive in the same order as the fields are declared. _bindingComponent, _root and
     * _localFieldCount go to ViewDataBinding, where the last is the number of observed local
     * fields.
     */
    public WalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView account, TextView displayName, TextView displayNameSuffix, Group groupContainerGuide,
            View groupContainerGuide1, View groupContainerGuide2, View groupContainerGuide3,
            ConstraintLayout groupCreateContainer, View groupCreateDivider, View groupCreateExpandedGuide,
            View groupCreateIcon, TextView groupCreateLabel, ConstraintLayout groupFindContainer,
            View groupFindIcon, TextView groupFindLabel, TextView groupName,
            ConstraintLayout groupNameContainer, TextView groupNameSuffix, TextView groupReward,
            View groupRewardArrow, TextView groupWalletCaption, Group groupWalletCollapsedGroup,
            View groupWalletCollapsedGuide, ClipPathConstraintLayout groupWalletContainer,
            Group groupWalletCreateCollapsedGroup, Group groupWalletCreateExpandedGroup,
            View groupWalletCreateIcon, TextView groupWalletCreateLabel, Group groupWalletExpandedGroup,
            View groupWalletExpandedGuide, ClipPathConstraintLayout groupWalletExpend,
            TextView groupWalletLabel, TextView myReward, View myRewardArrow, Group myWalletCollapsedGroup,
            View myWalletCollapsedGuide, ClipPathConstraintLayout myWalletContainer,
            Group myWalletExpandedGroup, ClipPathConstraintLayout myWalletExpend, View myWalletExpendedGuide,
            TextView myWalletLabel, ConstraintLayout placeholder, ImageView providerIcon) {
        // Must come first; ViewDataBinding stores the root view and binding component before any
        // field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.account = account;
        this.displayName = displayName;
        this.displayNameSuffix = displayNameSuffix;
        this.groupContainerGuide = groupContainerGuide;
        this.groupContainerGuide1 = groupContainerGuide1;
        this.groupContainerGuide2 = groupContainerGuide2;
        this.groupContainerGuide3 = groupContainerGuide3;
        this.groupCreateContainer = groupCreateContainer;
        this.groupCreateDivider = groupCreateDivider;
        this.groupCreateExpandedGuide = groupCreateExpandedGuide;
        this.groupCreateIcon = groupCreateIcon;
        this.groupCreateLabel = groupCreateLabel;
        this.groupFindContainer = groupFindContainer;
        this.groupFindIcon = groupFindIcon;
        this.groupFindLabel = groupFindLabel;
        this.groupName = groupName;
        this.groupNameContainer = groupNameContainer;
        this.groupNameSuffix = groupNameSuffix;
        this.groupReward = groupReward;
        this.groupRewardArrow = groupRewardArrow;
        this.groupWalletCaption = groupWalletCaption;
        this.groupWalletCollapsedGroup = groupWalletCollapsedGroup;
        this.groupWalletCollapsedGuide = groupWalletCollapsedGuide;
        this.groupWalletContainer = groupWalletContainer;
        this.groupWalletCreateCollapsedGroup = groupWalletCreateCollapsedGroup;
        this.groupWalletCreateExpandedGroup = groupWalletCreateExpandedGroup;
        this.groupWalletCreateIcon = groupWalletCreateIcon;
        this.groupWalletCreateLabel = groupWalletCreateLabel;
        this.groupWalletExpandedGroup = groupWalletExpandedGroup;
        this.groupWalletExpandedGuide = groupWalletExpandedGuide;
        this.groupWalletExpend = groupWalletExpend;
        this.groupWalletLabel = groupWalletLabel;
        this.myReward = myReward;
        this.myRewardArrow = myRewardArrow;
        this.myWalletCollapsedGroup = myWalletCollapsedGroup;
        this.myWalletCollapsedGuide = myWalletCollapsedGuide;
        this.myWalletContainer = myWalletContainer;
        this.myWalletExpandedGroup = myWalletExpandedGroup;
        this.myWalletExpend = myWalletExpend;
        this.myWalletExpendedGuide = myWalletExpendedGuide;
        this.myWalletLabel = myWalletLabel;
        this.placeholder = placeholder;
        this.providerIcon = providerIcon;
    }

    @NonNull
    public static WalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                        boolean attachToRoot) {
        // Uses the default component set on DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                        boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot behave as in LayoutInflater.inflate: with attachToRoot false, root
        // only supplies layout params.
        return ViewDataBinding.<WalletBinding>inflateInternal(inflater, R.layout.view_wallet, root, attachToRoot, component);
    }
}

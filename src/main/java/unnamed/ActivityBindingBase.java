/*
 * Declares the views of layout activity_reward_group_goal_setting as final fields and provides the
 * static entry points that produce a binding for it. The inflate overloads all end in the
 * four-argument one, which passes the layout id to ViewDataBinding.inflateInternal with
 * DataBindingUtil's default component unless another is given. bind attaches to a view already
 * inflated from that layout. A concrete subclass supplies the view instances through the protected
 * constructor, so these references are fixed once the binding exists.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

/** Data-binding base of layout activity_reward_group_goal_setting (the generated abstract binding that BottomSheetCashBinding implements). */
public abstract class ActivityBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btSubmit;

    /**
     * The three Guideline fields are layout constraint anchors that other views position against;
     * they take no content.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline glBottomHorizontal;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline glLeft24dp;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline glRight24dp;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout innerConstraintLayout;

    /**
     * The container is a plain LinearLayout, so any child rows added to it stack in its declared
     * orientation.
     */
    @NonNull
    public final android.widget.LinearLayout itemContainer;

    @NonNull
    public final android.widget.ImageView ivBottomSmallCashLogo;

    @NonNull
    public final android.widget.ScrollView scrollView;

    @NonNull
    public final android.widget.TextView tvBottomDescription1;

    @NonNull
    public final android.widget.TextView tvLabelGoal;

    @NonNull
    public final android.widget.TextView tvSubtitle;

    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Receives the twelve views found by the subclass in the layout's order; _localFieldCount
     * passes to ViewDataBinding unchanged as the number of observable fields it may track.
     */
    protected ActivityBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btSubmit, androidx.constraintlayout.widget.Guideline glBottomHorizontal, androidx.constraintlayout.widget.Guideline glLeft24dp, androidx.constraintlayout.widget.Guideline glRight24dp, androidx.constraintlayout.widget.ConstraintLayout innerConstraintLayout, android.widget.LinearLayout itemContainer, android.widget.ImageView ivBottomSmallCashLogo, android.widget.ScrollView scrollView, android.widget.TextView tvBottomDescription1, android.widget.TextView tvLabelGoal, android.widget.TextView tvSubtitle, android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btSubmit = btSubmit;
        this.glBottomHorizontal = glBottomHorizontal;
        this.glLeft24dp = glLeft24dp;
        this.glRight24dp = glRight24dp;
        this.innerConstraintLayout = innerConstraintLayout;
        this.itemContainer = itemContainer;
        this.ivBottomSmallCashLogo = ivBottomSmallCashLogo;
        this.scrollView = scrollView;
        this.tvBottomDescription1 = tvBottomDescription1;
        this.tvLabelGoal = tvLabelGoal;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ActivityBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Equivalent to the deprecated overload called with DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_reward_group_goal_setting into root, attaching only
        // when attachToRoot is true, and returns the binding the mapper creates for that layout
        // id, typed as this class.
        return ViewDataBinding.<ActivityBindingBase>inflateInternal(inflater, com.braroto.moves.R.layout.activity_reward_group_goal_setting, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityBindingBase inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent and detached, so layout parameters on the layout's root are
        // not applied until the caller adds the view somewhere.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBindingBase bind(@NonNull View view) {
        // The layout id picks the binding class, so view must have been inflated from
        // activity_reward_group_goal_setting.
        return (ActivityBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.activity_reward_group_goal_setting);
    }
}

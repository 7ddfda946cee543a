/*
 * Holds the views of layout view_auto_view as final fields and offers the static entry points that
 * build a binding for that layout, either by inflating it or by binding a view already inflated
 * from it. Every inflate overload funnels into the four-argument one, which passes the layout id
 * to ViewDataBinding.inflateInternal, while bind resolves the same layout id against an existing
 * view. The constructor is protected, so only a subclass hands over the views, already looked up;
 * each is stored once and never reassigned.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageButton;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import com.airbnb.lottie.LottieAnimationView;

/** Data-binding base of layout view_auto_view (the generated abstract binding that AutoViewBinding implements). */
public abstract class ViewAutoViewBinding extends ViewDataBinding {
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView autoViewBufferingProgressLottieAnimationView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    public final android.view.View autoViewDarkCoverView;

    @NonNull
    public final androidx.constraintlayout.widget.Group autoViewInfoLayoutGroup;

    @NonNull
    public final com.airbnb.lottie.LottieAnimationView autoViewLottieAnimationView;

    @NonNull
    public final android.widget.TextView autoViewRewardAmountTextView;

    @NonNull
    public final android.widget.ImageButton autoViewSettingsImageButton;

    @NonNull
    public final android.widget.TextView autoViewSoundCheckTextView;

    @NonNull
    public final android.widget.ImageButton autoViewVideoSoundImageButton;

    /**
     * Takes the nine views in a fixed order that a subclass must match argument by argument;
     * swapping two views of the same type, such as the two Lottie views, the two TextViews or the
     * two ImageButtons, compiles but puts the wrong view into each field.
     */
    protected ViewAutoViewBinding(Object _bindingComponent, View _root, int _localFieldCount, com.airbnb.lottie.LottieAnimationView autoViewBufferingProgressLottieAnimationView, androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.view.View autoViewDarkCoverView, androidx.constraintlayout.widget.Group autoViewInfoLayoutGroup, com.airbnb.lottie.LottieAnimationView autoViewLottieAnimationView, android.widget.TextView autoViewRewardAmountTextView, android.widget.ImageButton autoViewSettingsImageButton, android.widget.TextView autoViewSoundCheckTextView, android.widget.ImageButton autoViewVideoSoundImageButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.autoViewBufferingProgressLottieAnimationView = autoViewBufferingProgressLottieAnimationView;
        this.rootLayout = rootLayout;
        this.autoViewDarkCoverView = autoViewDarkCoverView;
        this.autoViewInfoLayoutGroup = autoViewInfoLayoutGroup;
        this.autoViewLottieAnimationView = autoViewLottieAnimationView;
        this.autoViewRewardAmountTextView = autoViewRewardAmountTextView;
        this.autoViewSettingsImageButton = autoViewSettingsImageButton;
        this.autoViewSoundCheckTextView = autoViewSoundCheckTextView;
        this.autoViewVideoSoundImageButton = autoViewVideoSoundImageButton;
    }

    @NonNull
    public static ViewAutoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, which is whatever
        // DataBindingUtil.setDefaultComponent last stored, or null if nothing was stored.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewAutoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewAutoViewBinding>inflateInternal(inflater, com.braroto.moves.R.layout.view_auto_view, root, attachToRoot, component);
    }

    @NonNull
    public static ViewAutoViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and attachToRoot false, the inflated root stays detached and the layout
        // params of its root element are not applied, since LayoutInflater needs a parent to build
        // them.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Expects a view inflated from view_auto_view; the binding found or made for it is cast to
     * this type.
     */
    public static ViewAutoViewBinding bind(@NonNull View view) {
        return (ViewAutoViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.view_auto_view);
    }
}

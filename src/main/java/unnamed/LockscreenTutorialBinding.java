/*
 * Base binding for the lockscreen tutorial layout. It holds final references to two groups, an
 * animation view, four text views and two guidelines. Callers get an instance through inflate,
 * which supplies the default binding component. inflateWithComponent inflates the layout through
 * ViewDataBinding.inflateInternal and casts the result to this type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LockscreenTutorialBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.Group firstGroup;

    @NonNull
    public final androidx.constraintlayout.widget.Group secondGroup;

    @NonNull
    public final com.airbnb.lottie.LottieAnimationView animationView;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.TextView subtitleText;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline startGuideline;

    @NonNull
    public final android.widget.TextView buttonText;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline endGuideline;

    @NonNull
    public final android.widget.TextView skipText;

    /**
     * Takes views already resolved by a concrete subclass. Several parameters share a type, such
     * as the four TextViews and the two Guidelines, so a swapped argument still compiles but binds
     * the wrong view.
     */
    public LockscreenTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Group firstGroup
        , androidx.constraintlayout.widget.Group secondGroup
        , com.airbnb.lottie.LottieAnimationView animationView
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , androidx.constraintlayout.widget.Guideline startGuideline
        , android.widget.TextView buttonText
        , androidx.constraintlayout.widget.Guideline endGuideline
        , android.widget.TextView skipText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.animationView = animationView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.startGuideline = startGuideline;
        this.buttonText = buttonText;
        this.endGuideline = endGuideline;
        this.skipText = skipText;
    }
    @NonNull
    public static LockscreenTutorialBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to inflateWithComponent, so both entry points inflate the same layout the same
        // way.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LockscreenTutorialBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy itself. The cast relies on this layout producing a binding of this
        // type.
        return ((LockscreenTutorialBinding)ViewDataBinding.inflateInternal(inflater, com.braroto.moves.R.layout.view_lockscreen_tutorial_slideselector, null, false, component));
    }
}

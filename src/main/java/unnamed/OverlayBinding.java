/*
 * Holds typed references to the twelve views of an overlay layout: text, images, a Lottie
 * animation, a progress bar, buttons and plain views. A subclass passes the views to the
 * constructor, which stores each one once in a final field after the superclass receives the
 * binding component, root view and local field count.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class OverlayBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final LottieAnimationView animationView;

    /**
     * Typed as a plain View, so any kind of view in the layout can fill this slot; the same holds
     * for dimView.
     */
    @NonNull
    public final View overlayView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final ImageView avatarView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final View dimView;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final ImageButton nextButton;

    @NonNull
    public final TextView messageView;


    /**
     * Each argument goes straight into the field of the same name, so callers must pass the views
     * in exactly this parameter order.
     */
    public OverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             TextView titleView, ImageView iconView, LottieAnimationView animationView, View overlayView,
                             ConstraintLayout rootLayout, TextView subtitleView, ImageView avatarView,
                             ProgressBar progressBar, View dimView, ImageButton closeButton,
                             ImageButton nextButton, TextView messageView)
    {
        // The superclass is set up first; the view fields are assigned only after it returns.
        super(_bindingComponent, _root, _localFieldCount);

        this.titleView = titleView;
        this.iconView = iconView;
        this.animationView = animationView;
        this.overlayView = overlayView;
        this.rootLayout = rootLayout;
        this.subtitleView = subtitleView;
        this.avatarView = avatarView;
        this.progressBar = progressBar;
        this.dimView = dimView;
        this.closeButton = closeButton;
        this.nextButton = nextButton;
        this.messageView = messageView;
    }
}

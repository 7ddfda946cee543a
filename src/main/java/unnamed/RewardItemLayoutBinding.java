/*
 * Abstract data-binding base of a reward item layout that only holds that layout's views. The
 * subclass finds the views and passes them to the constructor, which stores each one in a final
 * field: four guidelines, a container, two labels and two images.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/** Data-binding base of RewardItemBinding: its views, in the order its constructor passes them. */
public abstract class RewardItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final Guideline bottomGuideline;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView lblReward;
    @NonNull
    public final TextView lblText;
    @NonNull
    public final Guideline leftGuideline;
    @NonNull
    public final Guideline rightGuideline;
    @NonNull
    public final Guideline topGuideline;
    @NonNull
    public final ImageView viewImage;
    @NonNull
    public final ImageView viewTypeImage;

    /**
     * The argument order must match the subclass's call. The four Guideline parameters share one
     * type, so swapping two of them would still compile and quietly bind the wrong views.
     */
    protected RewardItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline bottomGuideline, ConstraintLayout container, TextView lblReward, TextView lblText, Guideline leftGuideline, Guideline rightGuideline, Guideline topGuideline, ImageView viewImage, ImageView viewTypeImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomGuideline = bottomGuideline;
        this.container = container;
        this.lblReward = lblReward;
        this.lblText = lblText;
        this.leftGuideline = leftGuideline;
        this.rightGuideline = rightGuideline;
        this.topGuideline = topGuideline;
        this.viewImage = viewImage;
        this.viewTypeImage = viewTypeImage;
    }
}

/*
 * Abstract data binding for the slide selector layout, holding final references to its indicators,
 * arrows, reward labels, quick launcher views and a tutorial animation, with no bindable
 * variables. The constructor stores the views a concrete subclass supplies. Both static inflate
 * overloads end in ViewDataBinding.inflateInternal with R.layout.view_slide_selector, which
 * inflates that layout and returns its binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.braroto.moves.R;

public abstract class SlideSelectorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actionIndicator;

  @NonNull
  public final TextView actionReward;

  @NonNull
  public final ImageView actionSpecial;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so those
   * views are shown or hidden together.
   */
  @NonNull
  public final Group arrow;

  @NonNull
  public final ImageView arrowLeft;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final ImageView arrowTop;

  @NonNull
  public final View bgPressed;

  @NonNull
  public final FrameLayout indicator;

  @NonNull
  public final ImageView indicatorHover;

  @NonNull
  public final ImageView indicatorNormal;

  @NonNull
  public final ImageView indicatorSpecial;

  /**
   * Also a Group, so its visibility covers all of its referenced views at once.
   */
  @NonNull
  public final Group quickLauncher;

  @NonNull
  public final ImageView quickLauncherIndicator;

  @NonNull
  public final TextView quickLauncherLabel;

  @NonNull
  public final LottieAnimationView slideTutorial;

  @NonNull
  public final ImageView unlockIndicator;

  @NonNull
  public final TextView unlockReward;

  public SlideSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actionIndicator, TextView actionReward, ImageView actionSpecial, Group arrow,
      ImageView arrowLeft, ImageView arrowRight, ImageView arrowTop, View bgPressed,
      FrameLayout indicator, ImageView indicatorHover, ImageView indicatorNormal, ImageView indicatorSpecial,
      Group quickLauncher, ImageView quickLauncherIndicator, TextView quickLauncherLabel, LottieAnimationView slideTutorial,
      ImageView unlockIndicator, TextView unlockReward) {
    // Each view is stored as passed, with no null check despite the @NonNull marks.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionIndicator = actionIndicator;
    this.actionReward = actionReward;
    this.actionSpecial = actionSpecial;
    this.arrow = arrow;
    this.arrowLeft = arrowLeft;
    this.arrowRight = arrowRight;
    this.arrowTop = arrowTop;
    this.bgPressed = bgPressed;
    this.indicator = indicator;
    this.indicatorHover = indicatorHover;
    this.indicatorNormal = indicatorNormal;
    this.indicatorSpecial = indicatorSpecial;
    this.quickLauncher = quickLauncher;
    this.quickLauncherIndicator = quickLauncherIndicator;
    this.quickLauncherLabel = quickLauncherLabel;
    this.slideTutorial = slideTutorial;
    this.unlockIndicator = unlockIndicator;
    this.unlockReward = unlockReward;
  }

  @NonNull
  public static SlideSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil; as with LayoutInflater, attachToRoot
    // true with a non-null root adds the inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SlideSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Takes an explicit component, which may be null; because both overloads end here, the layout
    // id appears only in this one call.
    return ViewDataBinding.<SlideSelectorBinding>inflateInternal(inflater, R.layout.view_slide_selector, root, attachToRoot, component);
  }
}

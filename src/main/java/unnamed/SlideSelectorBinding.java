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

/**
 * Binding for R.layout.view_slide_selector. The two Group fields only toggle visibility of the
 * views they reference and draw nothing themselves.
 */
public abstract class SlideSelectorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ImageView background;

  @NonNull
  public final Group selectorGroup;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final ImageView dot;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final Group overlayGroup;

  @NonNull
  public final ImageView overlayIcon;

  @NonNull
  public final TextView overlayText;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView badgeLabel;

  public SlideSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView thumbnail, TextView caption, ImageView background, Group selectorGroup,
      ImageView leftArrow, ImageView rightArrow, ImageView dot, View divider,
      FrameLayout contentFrame, ImageView iconOne, ImageView iconTwo, ImageView iconThree,
      Group overlayGroup, ImageView overlayIcon, TextView overlayText, LottieAnimationView animation,
      ImageView badge, TextView badgeLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.caption = caption;
    this.background = background;
    this.selectorGroup = selectorGroup;
    this.leftArrow = leftArrow;
    this.rightArrow = rightArrow;
    this.dot = dot;
    this.divider = divider;
    this.contentFrame = contentFrame;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.overlayGroup = overlayGroup;
    this.overlayIcon = overlayIcon;
    this.overlayText = overlayText;
    this.animation = animation;
    this.badge = badge;
    this.badgeLabel = badgeLabel;
  }

  /**
   * Uses the process-wide default component. When root is null, LayoutInflater ignores
   * attachToRoot.
   */
  @NonNull
  public static SlideSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SlideSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal is typed by the caller, so this only works while the layout id really
    // belongs to this binding class.
    return ViewDataBinding.<SlideSelectorBinding>inflateInternal(inflater, R.layout.view_slide_selector, root, attachToRoot, component);
  }
}

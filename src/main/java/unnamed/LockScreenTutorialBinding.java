/*
 * Data binding base class for layout_lockscreen_tutorial. Each view of the layout is held in a
 * final field that the constructor sets once. The inflate methods and bind obtain instances
 * through ViewDataBinding, using DataBindingUtil's default binding component, so callers never
 * call the constructor directly.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braroto.moves.R;

/** Binding for R.layout.layout_lockscreen_tutorial. */
public abstract class LockScreenTutorialBinding extends ViewDataBinding {
  /**
   * Each field is a view from the layout, assigned once in the constructor and never reassigned.
   */
  @NonNull
  public final android.view.View backgroundView;

  /**
   * The switcher that flips between the two containers declared below it.
   */
  @NonNull
  public final android.widget.ViewSwitcher viewSwitcher;

  @NonNull
  public final android.widget.FrameLayout firstContainer;

  @NonNull
  public final android.widget.FrameLayout secondContainer;

  @NonNull
  public final android.widget.FrameLayout startLayout;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieView;

  @NonNull
  public final android.widget.TextView greetingText;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView celebrationView;

  @NonNull
  public final android.widget.TextView userNumberText;

  @NonNull
  public final android.widget.TextView personText;

  @NonNull
  public final android.widget.TextView titleView;

  @NonNull
  public final android.widget.TextView firstEditText;

  @NonNull
  public final android.widget.TextView secondEditText;

  @NonNull
  public final android.widget.TextView startButton;

  /**
   * The binding component, root view and count of locally observed fields go to ViewDataBinding.
   * The remaining arguments must arrive in the same order as the fields, because each one is
   * stored positionally.
   */
  protected LockScreenTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View backgroundView,
      android.widget.ViewSwitcher viewSwitcher,
      android.widget.FrameLayout firstContainer,
      android.widget.FrameLayout secondContainer,
      android.widget.FrameLayout startLayout,
      com.airbnb.lottie.LottieAnimationView lottieView,
      android.widget.TextView greetingText,
      com.airbnb.lottie.LottieAnimationView celebrationView,
      android.widget.TextView userNumberText,
      android.widget.TextView personText,
      android.widget.TextView titleView,
      android.widget.TextView firstEditText,
      android.widget.TextView secondEditText,
      android.widget.TextView startButton) {
    // The base class has to receive the root and component before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.viewSwitcher = viewSwitcher;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.startLayout = startLayout;
    this.lottieView = lottieView;
    this.greetingText = greetingText;
    this.celebrationView = celebrationView;
    this.userNumberText = userNumberText;
    this.personText = personText;
    this.titleView = titleView;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.startButton = startButton;
  }

  /**
   * With attachToRoot false, root is used only to size the inflated view from its layout params,
   * and the caller must add the view itself.
   */
  @NonNull
  public static LockScreenTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LockScreenTutorialBinding>inflateInternal(inflater, R.layout.layout_lockscreen_tutorial, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LockScreenTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view's own layout width and height from the XML are not turned into
    // layout params until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * The view must already be inflated from layout_lockscreen_tutorial, since the layout id picks
   * the binding class that the cast expects.
   */
  public static LockScreenTutorialBinding bind(@NonNull View view) {
    return (LockScreenTutorialBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_lockscreen_tutorial);
  }
}

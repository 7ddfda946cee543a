/*
 * Gives typed access to the seven views of the menu widget layout: the frame and container, the
 * live indicator, the message switcher, a Lottie animation view, and the timer and tooltip texts.
 * A subclass passes these views in through the constructor, which stores each one in a final
 * field. The static inflate and bind methods create that subclass from the layout resource, using
 * the default binding component.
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

/** Binding for R.layout.layout_menu_widget. */
public abstract class MenuWidgetBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout menuLayout;

  @NonNull
  public final android.widget.LinearLayout menuContainer;

  @NonNull
  public final android.widget.ImageView liveIndicator;

  @NonNull
  public final android.widget.TextSwitcher messageSwitcher;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView timeDealAnimation;

  @NonNull
  public final android.widget.TextView timerText;

  @NonNull
  public final android.widget.TextView tooltipText;

  protected MenuWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout menuLayout,
      android.widget.LinearLayout menuContainer,
      android.widget.ImageView liveIndicator,
      android.widget.TextSwitcher messageSwitcher,
      com.airbnb.lottie.LottieAnimationView timeDealAnimation,
      android.widget.TextView timerText,
      android.widget.TextView tooltipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuLayout = menuLayout;
    this.menuContainer = menuContainer;
    this.liveIndicator = liveIndicator;
    this.messageSwitcher = messageSwitcher;
    this.timeDealAnimation = timeDealAnimation;
    this.timerText = timerText;
    this.tooltipText = tooltipText;
  }

  @NonNull
  public static MenuWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated root is added to root. When it is false, root, if
    // given, is used only to build the inflated root's layout params.
    return ViewDataBinding.<MenuWidgetBinding>inflateInternal(inflater, R.layout.layout_menu_widget, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MenuWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the returned root is detached and the caller must add
    // it.
    return inflate(inflater, null, false);
  }

  public static MenuWidgetBinding bind(@NonNull View view) {
    // The cast expects view to be the root of layout_menu_widget.
    return (MenuWidgetBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_menu_widget);
  }
}

/*
 * Abstract base binding that holds a button, two text views and an animation view, plus a bindable
 * viewModel of type PostStreamView. The views are fixed at construction, and subclasses supply
 * setViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ViewModelBinding extends ViewDataBinding {
  @NonNull
  public final Button button;
  @NonNull
  public final TextView textView;

  @Bindable
  public PostStreamView viewModel;
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView descriptionView;

  /**
   * Stores the views a subclass passes in; _localFieldCount goes to ViewDataBinding, which sizes
   * its observed-field tracking from it.
   */
  public ViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, TextView textView, LottieAnimationView animationView, TextView descriptionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.textView = textView;
    this.animationView = animationView;
    this.descriptionView = descriptionView;
  }

  /**
   * The only abstract member; each concrete binding decides how the view model reaches the views.
   */
  public abstract void setViewModel(@Nullable PostStreamView viewModel2);
}

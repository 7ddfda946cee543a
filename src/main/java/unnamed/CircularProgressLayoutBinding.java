/*
 * Holds the views of a circular progress layout for data binding: an image, a Lottie animation,
 * two text views and a CircularProgressBar, plus the values progress and message. The five views
 * arrive through the constructor and never change, while progress and message are plain mutable
 * fields.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.braroto.quatavo.lockscreen.widget.CircularProgressBar;

public abstract class CircularProgressLayoutBinding extends ViewDataBinding {

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final CircularProgressBar progressBar;

  @Bindable
  public int progress;

  @Bindable
  public String message;

  public CircularProgressLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, LottieAnimationView animationView, TextView titleText,
      TextView subtitleText, CircularProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.animationView = animationView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.progressBar = progressBar;
  }
}

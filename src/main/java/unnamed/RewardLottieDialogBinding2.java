/*
 * Data binding base for the reward_lottie_dialog layout, exposing its LottieAnimationView; the
 * static inflate methods build instances through ViewDataBinding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.braroto.auth.R;

public abstract class RewardLottieDialogBinding2 extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  public RewardLottieDialogBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
  }

  @NonNull
  public static RewardLottieDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RewardLottieDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container or dialog itself.
    return ViewDataBinding.<RewardLottieDialogBinding2>inflateInternal(inflater, R.layout.reward_lottie_dialog, null, false, component);
  }

}

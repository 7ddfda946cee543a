/*
 * Abstract data-binding base for the lock screen's scale-image layout, holding its background view
 * and image view. Both inflate overloads go through inflateInternal with the default binding
 * component. bind casts the binding that DataBindingUtil builds for a view that is already
 * inflated.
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

/** Binding for R.layout.view_lock_screen_scale_image. */
public abstract class ScaleImageAdViewBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View backgroundView;

  @NonNull
  public final android.widget.ImageView imageView;

  protected ScaleImageAdViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View backgroundView,
      android.widget.ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.imageView = imageView;
  }

  @NonNull
  public static ScaleImageAdViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the caller adds the returned root to a parent itself.
    return ViewDataBinding.<ScaleImageAdViewBinding>inflateInternal(inflater, R.layout.view_lock_screen_scale_image, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScaleImageAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params of the XML root are not resolved against any container.
    return inflate(inflater, null, false);
  }

  public static ScaleImageAdViewBinding bind(@NonNull View view) {
    // Passing the layout id lets the binding framework match the given view to this layout's
    // binding.
    return (ScaleImageAdViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_lock_screen_scale_image);
  }
}

/*
 * Abstract binding for step_shoes_dialog_item that wraps an already inflated view rather than
 * inflating one. It holds the caption, label, image and ClipPathConstraintLayout container, plus a
 * bindable ShoesData item that a subclass assigns through setItem.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braroto.common.widget.ClipPathConstraintLayout;
import com.braroto.moves.R;

public abstract class StepShoesDialogItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView captionView;

  @NonNull
  public final ClipPathConstraintLayout containerLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView labelView;

  @Bindable
  public ShoesData mItem;

  /**
   * Parameter order differs from field order, since the image view comes before the container, so
   * callers must pass views in this signature's order.
   */
  public StepShoesDialogItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView captionView, ImageView imageView, ClipPathConstraintLayout containerLayout,
      TextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.captionView = captionView;
    this.imageView = imageView;
    this.containerLayout = containerLayout;
    this.labelView = labelView;
  }

  public abstract void setItem(@Nullable ShoesData item);

  public static StepShoesDialogItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StepShoesDialogItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the given view using the step_shoes_dialog_item layout id and casts the resulting
    // binding to this type.
    return (StepShoesDialogItemBinding)ViewDataBinding.bind(component, view, R.layout.step_shoes_dialog_item);
  }
}

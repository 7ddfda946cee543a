/*
 * Abstract binding base for the quick launcher dialog item layout, exposing its divider, icon and
 * title views. The views are assigned once in the constructor, and the static bind methods attach
 * to a view that is already inflated.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braroto.moves.R;

public abstract class ViewQuickLauncherDialogItemBinding extends ViewDataBinding {

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  public ViewQuickLauncherDialogItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View dividerView, ImageView iconImage, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  @NonNull
  public static ViewQuickLauncherDialogItemBinding bind(@NonNull View view) {
    // Uses the default DataBindingComponent and delegates to the deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewQuickLauncherDialogItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding by the layout id view_quick_launcher_dialog_item and casts it to this
    // type.
    return (ViewQuickLauncherDialogItemBinding)bind(component, view, R.layout.view_quick_launcher_dialog_item);
  }
}

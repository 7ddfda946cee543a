/*
 * Holds a binding for a settings row that pairs a TextView label with a ToggleButton, inflated
 * from list_item_setting_text_switch. Unlike a parentless inflate, the caller passes a parent
 * ViewGroup and an attachToRoot flag, so the row can take layout params from a container such as a
 * list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braroto.moves.R;

public abstract class ListItemSettingTextSwitchBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  @NonNull
  public final ToggleButton toggleButton;

  /**
   * Both views come from the subclass and stay fixed for the binding's lifetime.
   */
  public ListItemSettingTextSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView, ToggleButton toggleButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.toggleButton = toggleButton;
  }

  @NonNull
  public static ListItemSettingTextSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass attachToRoot false when the container adds the row itself, as list adapters do.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemSettingTextSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed untyped as Object.
    return ViewDataBinding.<ListItemSettingTextSwitchBinding>inflateInternal(inflater, R.layout.list_item_setting_text_switch, root, attachToRoot, component);
  }
}

/*
 * Gives typed access to the two image views of the lock-screen menu item layout, the icon and the
 * tooltip badge. The binding is created either by inflating that layout or by wrapping a view
 * already inflated from it. Both inflate overloads end in inflateInternal with the default binding
 * component.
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

/** Binding for R.layout.item_lockscreen_menu. */
public abstract class MenuItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView icon;

  @NonNull
  public final android.widget.ImageView tooltipBadge;

  protected MenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView icon,
      android.widget.ImageView tooltipBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.tooltipBadge = tooltipBadge;
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MenuItemBinding>inflateInternal(inflater, R.layout.item_lockscreen_menu, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is left unattached and the caller must add it
    // to a view group.
    return inflate(inflater, null, false);
  }

  /**
   * The cast expects view to be the root of item_lockscreen_menu.
   */
  public static MenuItemBinding bind(@NonNull View view) {
    return (MenuItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_lockscreen_menu);
  }
}

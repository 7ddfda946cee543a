/*
 * Wraps the pinned-app cell layout of the quick launcher in a typed object. It holds the cell's
 * container, its app icon and a delete icon, so a caller can set the icon and handle removal. The
 * inflate methods build a new view tree, and bind wraps a view that was already inflated; a
 * concrete subclass supplies the three views.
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

/** Binding for R.layout.view_quick_launcher_item. */
public abstract class QuickLauncherItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout iconContainer;

  @NonNull
  public final android.widget.ImageView icon;

  /**
   * This is the delete control on a pinned cell, the view that the add cell does not have.
   */
  @NonNull
  public final android.widget.ImageView delete;

  protected QuickLauncherItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout iconContainer,
      android.widget.ImageView icon,
      android.widget.ImageView delete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconContainer = iconContainer;
    this.icon = icon;
    this.delete = delete;
  }

  @NonNull
  public static QuickLauncherItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<QuickLauncherItemBinding>inflateInternal(inflater, R.layout.view_quick_launcher_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuickLauncherItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null root with attachToRoot false leaves the new view unattached, so the caller
    // must add it.
    return inflate(inflater, null, false);
  }

  public static QuickLauncherItemBinding bind(@NonNull View view) {
    return (QuickLauncherItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_quick_launcher_item);
  }
}

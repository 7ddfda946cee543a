/*
 * Wraps the add-button cell layout of the quick launcher in a typed object that holds its
 * container and icon views. The two inflate methods build a new view tree from the layout, and
 * bind wraps a view that was already inflated. The class is abstract, so a concrete subclass
 * passes the views it finds to the constructor.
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

/** Binding for R.layout.view_quick_launcher_item_add. */
public abstract class QuickLauncherItemAddBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout iconContainer;

  @NonNull
  public final android.widget.ImageView icon;

  protected QuickLauncherItemAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout iconContainer,
      android.widget.ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconContainer = iconContainer;
    this.icon = icon;
  }

  @NonNull
  public static QuickLauncherItemAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default binding component is passed in, so this binding uses no component of its own.
    return ViewDataBinding.<QuickLauncherItemAddBinding>inflateInternal(inflater, R.layout.view_quick_launcher_item_add, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuickLauncherItemAddBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is built without being attached, and the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  public static QuickLauncherItemAddBinding bind(@NonNull View view) {
    // No new views are created here; the cast expects a view that came from this layout.
    return (QuickLauncherItemAddBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_quick_launcher_item_add);
  }
}

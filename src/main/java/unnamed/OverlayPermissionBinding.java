/*
 * Abstract binding base for the overlay permission activity layout that holds its
 * OverlayPermissionView child. Both static inflate methods end in ViewDataBinding.inflateInternal
 * on that layout; the one-argument form supplies the default binding component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braroto.quatavo.lockscreen.OverlayPermissionView;
import com.braroto.moves.R;

public abstract class OverlayPermissionBinding extends ViewDataBinding {
  @NonNull
  public final OverlayPermissionView overlayPermission;

  public OverlayPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OverlayPermissionView overlayPermission) {
    super(_bindingComponent, _root, _localFieldCount);
    this.overlayPermission = overlayPermission;
  }

  @NonNull
  public static OverlayPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OverlayPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the caller must add or set the returned
    // root view itself.
    return ViewDataBinding.<OverlayPermissionBinding>inflateInternal(inflater, R.layout.activity_overlay_permission, null, false, component);
  }
}

/*
 * Binding for a layout whose only exposed view is a root ConstraintLayout. bind creates the
 * binding for an already inflated view, using the layout resource
 * list_item_max_native_ad_puzzle_container, and casts the result to this type.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braroto.moves.R;

public abstract class NativeAdPuzzleContainerBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  public NativeAdPuzzleContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  public static NativeAdPuzzleContainerBinding bind(@NonNull View view) {
    // Uses the app-wide default DataBindingComponent, which is null when none has been set.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NativeAdPuzzleContainerBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
    return (NativeAdPuzzleContainerBinding)bind(component, view, R.layout.list_item_max_native_ad_puzzle_container);
  }
}

/*
 * Abstract data binding for a store brand item: it holds a clipped brand image, its clipped
 * container and a name label, plus a bindable StoreBrand view model that subclasses set through
 * setViewModel. The static bind helpers attach to an already inflated root view rather than
 * inflating one.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braroto.common.widget.ClipPathConstraintLayout;
import com.braroto.common.widget.ClipPathImageView;
import com.braroto.moves.R;

public abstract class HolderStoreBrandBinding extends ViewDataBinding {

  @NonNull
  public final ClipPathImageView brandImage;

  @NonNull
  public final ClipPathConstraintLayout brandContainer;

  @NonNull
  public final TextView brandName;

  @Bindable
  public StoreBrand viewModel;

  public HolderStoreBrandBinding(Object _bindingComponent, View _root, int _localFieldCount
    , ClipPathImageView brandImage
    , ClipPathConstraintLayout brandContainer
    , TextView brandName
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brandImage = brandImage;
    this.brandContainer = brandContainer;
    this.brandName = brandName;
  }

  public abstract void setViewModel(@Nullable StoreBrand ViewModel);

  /**
   * Uses the app-wide default binding component.
   */
  public static HolderStoreBrandBinding bind(@NonNull View root) {
    return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
  }


  @Deprecated
  public static HolderStoreBrandBinding bindWithComponent(@NonNull View root, @Nullable Object bindingComponent) {
    // The layout id tells data binding which generated binding to build for root; the cast assumes
    // it matches this class.
    return (HolderStoreBrandBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.holder_store_brand);
  }
}

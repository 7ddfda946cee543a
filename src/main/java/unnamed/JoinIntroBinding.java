/*
 * Abstract binding for the join_intro layout, holding its FrameLayout container and a bindable
 * JoinIntroView field; getViewModel reads that field directly, while setViewModel is left to a
 * subclass.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;



public abstract class JoinIntroBinding extends ViewDataBinding {
  @Bindable
  public JoinIntroView mViewModel;

  @NonNull
  public final FrameLayout container;

  public JoinIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @Nullable
  public JoinIntroView getViewModel() {
    // Returns null when no view model has been assigned.
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable JoinIntroView viewModel);

  @NonNull
  public static JoinIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JoinIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is not attached; the
    // result is typed through the generic argument to JoinIntroBinding.
    return ViewDataBinding.<JoinIntroBinding>inflateInternal(inflater, com.braroto.moves.R.layout.join_intro, null, false, component);
  }
}

/*
 * Data binding base for the activity_main layout (MainActivity): the container that holds the
 * current tab's fragment, the tab bar (MainTabView, the "pager" MainActivity switches pages with)
 * and the bindable view model. MainFragmentBinding is its concrete binding.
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

import com.braroto.moves.R;
import com.quatavo.ui.main.MainViewModel;
import com.quatavo.ui.widget.MainTabView;

public abstract class FragmentBindingBase extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final MainTabView pager;

  @Bindable
  public MainViewModel mViewModel;

  public FragmentBindingBase(final Object _bindingComponent, final View _root, final int _localFieldCount,
      final FrameLayout fragmentContainer, final MainTabView pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.pager = pager;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  @Deprecated
  public static FragmentBindingBase inflateWithComponent(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    return ViewDataBinding.<FragmentBindingBase>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  @NonNull
  public static FragmentBindingBase inflate(@NonNull final LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }
}

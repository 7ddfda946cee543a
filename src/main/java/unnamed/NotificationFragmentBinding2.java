/*
 * Abstract binding that gives typed, non-null references to the views of the notification_fragment
 * layout. The constructor only stores the views it is handed. The static inflate methods build an
 * instance through ViewDataBinding.inflateInternal, and inflate supplies the default component
 * from DataBindingUtil.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.braroto.common.widget.HeaderView;
import com.braroto.moves.R;
import com.braroto.ncenter.ui.NotificationPermissionView;

public abstract class NotificationFragmentBinding2 extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final NotificationPermissionView permissionView;

  @NonNull
  public final RecyclerView notificationList;

  @NonNull
  public final RecyclerView settingsList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * The parameter order differs from the field order: coordinatorLayout comes before headerView
   * here, so callers must pass arguments in this order.
   */
  public NotificationFragmentBinding2(Object _bindingComponent, View root, int localFieldCount,
      AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar,
      CoordinatorLayout coordinatorLayout, HeaderView headerView, ConstraintLayout contentLayout,
      NotificationPermissionView permissionView, RecyclerView notificationList,
      RecyclerView settingsList, SwipeRefreshLayout swipeRefresh) {
    // localFieldCount tells ViewDataBinding how many observable local fields to track.
    super(_bindingComponent, root, localFieldCount);
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.headerView = headerView;
    this.contentLayout = contentLayout;
    this.permissionView = permissionView;
    this.notificationList = notificationList;
    this.settingsList = settingsList;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static NotificationFragmentBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component; no parent is given, so the caller must attach the
    // returned root view.
    return (NotificationFragmentBinding2) inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NotificationFragmentBinding2 inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false inflates a detached tree, so the root's layout
    // params are not resolved against any parent.
    return ViewDataBinding.<NotificationFragmentBinding2>inflateInternal(inflater, R.layout.notification_fragment, null, false, component);
  }
}

/*
 * Holds a binding for the fragment_menu layout: final references to the app bar, collapsing header
 * pieces, scroll view, tile view, wallet view and web view, plus a bindable MenuViewModel slot. A
 * subclass must implement setMenuViewModel. The static inflate methods build an instance by
 * inflating R.layout.fragment_menu through ViewDataBinding with no parent, so the caller attaches
 * the returned root view itself.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatavo.ui.menu.MenuViewModel;
import com.quatavo.ui.menu.WalletView;
import com.quatavo.ui.webview.QuatavoWebView;
import com.quatavo.ui.widget.LiveTileView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.braroto.common.widget.ClipPathConstraintLayout;
import com.braroto.moves.R;

public abstract class FragmentMenuBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ClipPathConstraintLayout bannerContainer;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout collapsingContent;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  @NonNull
  public final ClipPathConstraintLayout collapsingRoof;

  @NonNull
  public final ClipPathConstraintLayout collapsingRoofHandle;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout groupButtonContainer;

  @NonNull
  public final View headerBehind;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Unlike the view fields it is not final, so it can change after construction; it starts as
   * null.
   */
  @Bindable
  public MenuViewModel mMenuViewModel;

  @NonNull
  public final LiveTileView tilesCollectionView;

  @NonNull
  public final WalletView walletView;

  @NonNull
  public final QuatavoWebView webView;

  /**
   * Stores each view exactly as passed, in parameter order. Neighbours of the same type would
   * compile if swapped, for example subtitleText and titleText (both TextViews) or leftContainer
   * and collapsingContent (both LinearLayouts), so argument order must match the layout.
   */
  public FragmentMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ClipPathConstraintLayout bannerContainer, TextView subtitleText,
      LinearLayout leftContainer, TextView titleText, LinearLayout collapsingContent,
      CollapsingToolbarLayout collapsingLayout, ClipPathConstraintLayout collapsingRoof,
      ClipPathConstraintLayout collapsingRoofHandle, CoordinatorLayout coordinatorLayout,
      LinearLayout groupButtonContainer, View headerBehind, NestedScrollView scrollView, LiveTileView tilesCollectionView,
      WalletView walletView, QuatavoWebView webView) {
    // _localFieldCount tells the base class how many observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.bannerContainer = bannerContainer;
    this.subtitleText = subtitleText;
    this.leftContainer = leftContainer;
    this.titleText = titleText;
    this.collapsingContent = collapsingContent;
    this.collapsingLayout = collapsingLayout;
    this.collapsingRoof = collapsingRoof;
    this.collapsingRoofHandle = collapsingRoofHandle;
    this.coordinatorLayout = coordinatorLayout;
    this.groupButtonContainer = groupButtonContainer;
    this.headerBehind = headerBehind;
    this.scrollView = scrollView;
    this.tilesCollectionView = tilesCollectionView;
    this.walletView = walletView;
    this.webView = webView;
  }

  /**
   * Implementations receive a possibly null view model.
   */
  public abstract void setMenuViewModel(@Nullable MenuViewModel menuViewModel);

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default DataBindingComponent, which may be null if none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the inflated root gets no parent-supplied layout
    // params.
    return ViewDataBinding.<FragmentMenuBinding>inflateInternal(inflater, R.layout.fragment_menu, null, false, component);
  }
}

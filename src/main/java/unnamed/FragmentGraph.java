/*
 * Declares the fragment-scoped graph that FragmentComponentHolder builds from an ActivityGraph. It
 * has one member-injection method for each supported fragment type, plus getViewModelFactories,
 * which hands out the FactorySet for creating view models.
 */
package unnamed;

import com.braroto.contents.ui.ContentsFragment;
import com.braroto.ncenter.ui.NotificationFragment;
import com.braroto.webview.WebViewFragment;
import com.quatavo.ui.coupon.CouponFragment;
import com.quatavo.ui.menu.MenuFragment;
import com.quatavo.ui.store.StoreFragment;

/**
 * Per-fragment component: injects the fragments and gives their view model factories.
 */
public abstract class FragmentGraph {
    public abstract void injectStoreFragment(StoreFragment fragment);

    public abstract void injectWebViewFragment(WebViewFragment fragment);

    public abstract void injectCouponFragment(CouponFragment fragment);

    public abstract void injectMenuFragment(MenuFragment fragment);

    public abstract void injectContentsFragment(ContentsFragment fragment);

    public abstract void injectNotificationFragment(NotificationFragment fragment);

    public abstract ViewModelFactorySupport.FactorySet getViewModelFactories();
}

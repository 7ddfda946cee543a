/*
 * Declares, as abstract methods, the per-activity component that an implementation elsewhere
 * supplies. Each activity calls the inject method named for its own class. The same instance also
 * gives out a builder for fragment components, so fragment graphs are created from their
 * activity's component, and the set of view model factories. Because it extends
 * MainActivityInjector, callers of that interface can be handed this component directly.
 */
package unnamed;

import com.braroto.moves.ui.mate.SelectMateActivity;
import com.braroto.moves.ui.statistics.MovesActivity;
import com.braroto.ncenter.ui.NotificationCenterActivity;
import com.braroto.quatavo.lockscreen.LockScreenActivity;
import com.quatavo.ui.main.MainActivity;
import com.quatavo.ui.store.detail.StoreItemDetailActivity;
import com.quatavo.ui.store.list.StoreItemListActivity;
import com.quatavo.ui.store.purchase.PurchaseActivity;
import com.quatavo.ui.store.purchase.PurchaseCompleteActivity;
import com.quatavo.ui.webview.QuatavoWebViewActivity;

/**
 * Per-activity component: injects the activities and gives the view model factories and the
 * builder of fragment components.
 */
public abstract class ActivityGraph implements MainActivityInjector {
    public abstract FragmentGraphBuilder fragmentGraphBuilder();

    public abstract ViewModelFactorySupport.FactorySet getViewModelFactories();

    public abstract void injectPurchaseActivity(PurchaseActivity activity);

    public abstract void injectSelectMateActivity(SelectMateActivity activity);

    public abstract void injectPurchaseCompleteActivity(PurchaseCompleteActivity activity);

    public abstract void injectStoreItemDetailActivity(StoreItemDetailActivity activity);

    public abstract void injectLockScreenActivity(LockScreenActivity activity);

    public abstract void injectNotificationCenterActivity(NotificationCenterActivity activity);

    public abstract void injectMovesActivity(MovesActivity activity);

    public abstract void injectQuatavoWebViewActivity(QuatavoWebViewActivity activity);

    public abstract void injectStoreItemListActivity(StoreItemListActivity activity);
}

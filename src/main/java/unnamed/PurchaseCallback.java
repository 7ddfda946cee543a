/*
 * Declares a single callback that receives the purchase activity.
 */
package unnamed;

import com.quatavo.ui.store.purchase.PurchaseActivity;

public interface PurchaseCallback {
    void onPurchase(PurchaseActivity purchaseActivity);
}

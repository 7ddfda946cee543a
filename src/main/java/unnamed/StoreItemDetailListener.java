/*
 * Callback interface that hands a StoreItemDetailActivity to its implementer.
 */
package unnamed;

import com.quatavo.ui.store.detail.StoreItemDetailActivity;

public interface StoreItemDetailListener {

    void onStoreItemDetail(StoreItemDetailActivity $detailActivity);
}

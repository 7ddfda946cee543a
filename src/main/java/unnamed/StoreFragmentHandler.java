/*
 * Callback contract that receives a StoreFragment through its single handle method.
 */
package unnamed;

import com.quatavo.ui.store.StoreFragment;

public interface StoreFragmentHandler {
    void handle(StoreFragment fragment);
}

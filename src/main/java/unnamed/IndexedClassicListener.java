/*
 * Adds an onIndexChanged hook, empty by default, to the classic listener.
 */
package unnamed;

import com.taboola.android.listeners.TBLClassicListener;

public abstract class IndexedClassicListener extends TBLClassicListener {

    public void onIndexChanged(int index) {

    }

}

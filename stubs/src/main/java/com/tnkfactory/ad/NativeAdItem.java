// Stand-in for the TNK ad SDK (com.tnkfactory.ad), which no registry serves: an item with no ad to show.
package com.tnkfactory.ad;

import android.view.ViewGroup;

public class NativeAdItem {
    /** Binds the ad into container; with no ad loaded the container is left as it is. */
    public void attach(ViewGroup container, NativeViewBinder binder) {
    }
}

// Stand-in for the Taboola SDK (not served): the SDK instance. Never initialized here, so it holds no
// advertising id info.
package com.taboola.android;

import com.taboola.android.global_components.advertisingid.TBLAdvertisingIdInfo;

public class TaboolaImpl {
    public TBLAdvertisingIdInfo getAdvertisingIdInfo() {
        return null;
    }
}

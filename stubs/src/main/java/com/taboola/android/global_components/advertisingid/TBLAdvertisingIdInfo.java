// Stand-in for Taboola's (not served) TBLAdvertisingIdInfo: the device's advertising id as the SDK fetched it;
// e() is the SDK's (minified) accessor of that id.
package com.taboola.android.global_components.advertisingid;

public class TBLAdvertisingIdInfo {
    private final String advertisingId;

    public TBLAdvertisingIdInfo(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    public String e() {
        return advertisingId;
    }
}

/*
 * Placeholder ad built from fixed constructor values, passing the image-error slide URL from
 * AppConfigStore2 into Ad and returning that URL as its landing page. It reports as a CPC ad with
 * tracking on, and uses Ad.DEFAULT_META_TYPES.
 */
package com.braroto.quatavo.ads.model;

import unnamed.AppConfigStore2;
import unnamed.EventKey;

public class NullAd extends Ad {
    public NullAd() {
        super(
                1, 4, AppConfigStore2.getImageErrorSlideUrl(), 0, 0, "0", 0, 0, 3, 0, 0, -1, -1, 1,
                0.0, 0.0, 0.0, 3, 0.0, "0", "0", 0, "0", "0", "0", "0", "0", 0, "0", "0", "0",
                null, "0", null, 0, null, null, null, -1, 0, null, null, 0, null, 0, 0, null,
                null, null, -1, -1, 0, Ad.DEFAULT_META_TYPES, null, 0
             );
    }

    @Override
    public boolean needsTracking() {
        return true;
    }

    @Override
    public EventKey getInfo() {
        return EventKey.CPC;
    }

    @Override
    public String getDefaultUrl() {
        return AppConfigStore2.getImageErrorSlideUrl();
    }
}

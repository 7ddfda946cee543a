/*
 * Ad subtype that always asks for tracking and reports under the CPC event key. All other behavior
 * comes from Ad.
 */
package com.braroto.quatavo.ads.model;

import unnamed.EventKey;
import unnamed.Logger2;

public class AudienceNetworkAd extends Ad {
    public static final String logTag = Logger2.makeTag(AudienceNetworkAd.class);

    @Override
    public boolean needsTracking() {
        return true;
    }

    @Override
    public EventKey getInfo() {
        return EventKey.CPC;
    }
}

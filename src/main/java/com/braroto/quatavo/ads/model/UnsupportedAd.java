/*
 * Placeholder ad for unsupported entries, built from fixed constructor values like NullAd but
 * passing its own type set in place of Ad.DEFAULT_META_TYPES. It lands on the image-error slide
 * URL and reports as CPC with tracking on.
 */
package com.braroto.quatavo.ads.model;

import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

import unnamed.AppConfigStore2;
import unnamed.EventKey;

public class UnsupportedAd extends Ad {
    /**
     * Read-only sorted set holding just -2. Adding or removing throws
     * UnsupportedOperationException.
     */
    public static final Set<Integer> unsupportedTypes = Collections.unmodifiableSortedSet(new TreeSet<>(Collections.singletonList(-2)));

    public UnsupportedAd() {
        super(
                -1, 4, AppConfigStore2.getImageErrorSlideUrl(), 0, 0, "0", 0, 0, 3, 0, 0, -1, -1, 1,
                0.0, 0.0, 0.0, 3, 0.0, "0", "0", 0, "0", "0", "0", "0", "0", 0, "0", "0", "0",
                null, "0", null, 0, null, null, null, -1, 0, null, null, 0, null, 0, 0, null,
                null, null, -1, -1, 0, unsupportedTypes, null, 0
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

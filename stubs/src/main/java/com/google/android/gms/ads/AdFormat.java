// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served): the ad formats a query is made for.
package com.google.android.gms.ads;

public enum AdFormat {
    INTERSTITIAL,
    REWARDED
}

// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served): an interstitial ad, which the
// stand-in never loads.
package com.google.android.gms.ads;

public final class InterstitialAd {
}

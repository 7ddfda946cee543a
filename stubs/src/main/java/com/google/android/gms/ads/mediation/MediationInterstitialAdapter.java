// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served): an adapter that mediates
// interstitial ads.
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialAdapter {
}

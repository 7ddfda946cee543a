// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served): told of a mediated interstitial's
// events, with the adapter that reports them.
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialListener {
    void onAdOpened(MediationInterstitialAdapter adapter);

    void onAdClosed(MediationInterstitialAdapter adapter);
}

// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served): the base of the AdMob mediation
// adapter.
package com.google.ads.mediation;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

public abstract class AbstractAdViewAdapter implements MediationInterstitialAdapter {
}

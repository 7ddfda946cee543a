/*
 * Forwards full-screen ad lifecycle events from the Google Mobile Ads SDK to a mediation
 * interstitial listener. The adapter is passed along as the source of each event.
 */
package unnamed;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.common.util.VisibleForTesting;

@VisibleForTesting
public final class AdMobInterstitialCallback extends FullScreenContentCallback {
    @VisibleForTesting
    public final AbstractAdViewAdapter adView;
    @VisibleForTesting
    public final MediationInterstitialListener listener;

    public AdMobInterstitialCallback(AbstractAdViewAdapter abstractAdViewAdapter,
                    MediationInterstitialListener mediationInterstitialListener) {
        this.adView = abstractAdViewAdapter;
        this.listener = mediationInterstitialListener;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // A dismissed ad is reported to the listener as closed.
        this.listener.onAdClosed(this.adView);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // A shown ad is reported to the listener as opened.
        this.listener.onAdOpened(this.adView);
    }
}

package unnamed;

import android.content.Context;

/**
 * Collects the ad signals of interstitial and rewarded ad units for a callback.
 */
public interface SignalCollector {
    void collectSignals(Context context, String[] interstitialAdUnitIds, String[] rewardedAdUnitIds, SignalsCallback signalsCallback);
}

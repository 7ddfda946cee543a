/*
 * Static helper that builds a full-screen ad show config by calling build_2 on a rewarded
 * interstitial show-config builder.
 */
package unnamed;

import com.facebook.ads.FullScreenAd;
import com.facebook.ads.RewardedInterstitialAd;

public final class RewardedAdConfigHelper {

    public static FullScreenAd.ShowAdConfig buildShowConfig(RewardedInterstitialAd.RewardedInterstitialAdShowConfigBuilder builder) {
        return builder.build_2();
    }
}

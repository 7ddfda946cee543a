/*
 * Static helpers that ask a Facebook ads InterstitialAdApi for its load and show configuration
 * builders and return each builder unchanged.
 */
package unnamed;

import com.facebook.ads.Ad;
import com.facebook.ads.FullScreenAd;
import com.facebook.ads.internal.api.InterstitialAdApi;

public final class InterstitialAdConfigs {
    public static Ad.LoadConfigBuilder loadAdConfig(InterstitialAdApi ad) {
        return ad.buildLoadAdConfig();
    }

    public static FullScreenAd.ShowConfigBuilder showAdConfig(InterstitialAdApi ad) {
        return ad.buildShowAdConfig();
    }
}

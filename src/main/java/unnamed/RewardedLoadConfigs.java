package unnamed;

import com.facebook.ads.Ad;
import com.facebook.ads.RewardedInterstitialAd;
import com.facebook.ads.internal.bench.Benchmark;

/**
 * Helpers around {@link RewardedInterstitialAd.RewardedInterstitialAdLoadConfigBuilder}.
 */
public final class RewardedLoadConfigs {

  /**
   * @return the load config built by the given builder.
   */
  @Benchmark(warnAtMillis = 1, failAtMillis = 5)
  public static Ad.LoadAdConfig createLoadConfig(
      final RewardedInterstitialAd.RewardedInterstitialAdLoadConfigBuilder builder) {
    // Returns whatever build_2 produces. Nothing is cached here.
    return builder.build_2();
  }

  /**
   * @return the builder with the given bid payload set.
   */
  @Benchmark(warnAtMillis = 1, failAtMillis = 5)
  public static Ad.LoadConfigBuilder createBidConfig(
      RewardedInterstitialAd.RewardedInterstitialAdLoadConfigBuilder builder,
      String bidPayload) {
    // bidPayload is passed through unchanged and is not checked for null here.
    return builder.withBid_2(bidPayload);
  }
}

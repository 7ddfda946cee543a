/*
 * Static helpers that forward to a NativeAdLoadConfigBuilder: one builds the load config and
 * carries a benchmark annotation with timing thresholds, the other attaches a bid string.
 */
package unnamed;

import com.facebook.ads.Ad;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.internal.bench.Benchmark;

public final class NativeAdConfigs {
  @Benchmark(failAtMillis = 5, warnAtMillis = 1)
  public static Ad.LoadAdConfig buildLoadConfig(NativeAdBase.NativeAdLoadConfigBuilder nativeAdLoadConfigBuilder) {
    return nativeAdLoadConfigBuilder.build();
  }

  public static Ad.LoadConfigBuilder withBid(NativeAdBase.NativeAdLoadConfigBuilder nativeAdLoadConfigBuilder, String str) {
    return nativeAdLoadConfigBuilder.withBid(str);
  }
}

// Stand-in for the adknowva ad SDK (com.adknowva.adlib; not served): the callbacks of an ad view.
package com.adknowva.adlib;

public interface AdListener {
    void onAdLoaded(AdView adView);

    void onAdLoaded(NativeAdResponse nativeAdResponse);

    void onAdRequestFailed(AdView adView, ResultCode resultCode);

    void onLazyAdLoaded(AdView adView);

    void onAdExpanded(AdView adView);

    void onAdCollapsed(AdView adView);

    void onAdClicked(AdView adView);

    void onAdClicked(AdView adView, String clickUrl);
}

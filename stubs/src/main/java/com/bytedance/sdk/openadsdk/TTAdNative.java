// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): ad requests. No ad server is reachable here, so every
// request ends in the no-fill error.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public class TTAdNative {
    /** Pangle's "no ad" error code. */
    public static final int NO_AD = 20001;

    public interface FeedAdListener {
        void onError(int errorCode, String errorMessage);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int errorCode, String errorMessage);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    }

    public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
        listener.onError(NO_AD, "no fill");
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        listener.onError(NO_AD, "no fill");
    }
}

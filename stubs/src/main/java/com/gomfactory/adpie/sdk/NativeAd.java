// Stand-in for the AdPie SDK (com.gomfactory.adpie), which no registry serves: a native ad that never fills.
package com.gomfactory.adpie.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gomfactory.adpie.sdk.nativeads.NativeAdView;
import com.gomfactory.adpie.sdk.nativeads.NativeAdViewBinder;

public class NativeAd {
    /** Error code reported when there is no ad to show. */
    public static final int ERROR_NO_FILL = 101;

    public interface AdListener {
        void onAdLoaded(NativeAdView adView);

        void onAdFailedToLoad(int errorCode);

        void onAdShown();

        void onAdClicked();
    }

    private AdListener listener;

    public NativeAd(Context context, String slotId, NativeAdViewBinder binder) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onAdFailedToLoad(ERROR_NO_FILL));
        }
    }

    public void destroy() {
        listener = null;
    }
}

// Stand-in for the Man-Plus (mapps) ad SDK, which no registry serves: a full-screen ad that never fills.
package com.mapps.android.view;

import android.content.Context;
import android.view.View;

import com.mapps.android.listener.AdListener;
import com.mapps.android.listener.InterstitialViewListener;

public class AdInterstitialView extends View {
    private AdListener adListener;
    private InterstitialViewListener interstitialListener;

    public AdInterstitialView(Context context) {
        super(context);
    }

    public void setViewStyle(int style) {
    }

    public void setAdViewCode(String publisherCode, String mediaCode, String sectionCode) {
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void setAdListener(InterstitialViewListener listener) {
        this.interstitialListener = listener;
    }

    public void setUserAgeLevel(String level) {
    }

    public void setAutoFinish(boolean autoFinish) {
    }

    /** Requests and shows the ad: there is none, so the listener hears NO_AD. */
    public void ShowInterstitialView() {
        if (adListener != null) {
            adListener.onAdLoadResult(this, AdView.NO_AD);
        }
        if (interstitialListener != null) {
            interstitialListener.onAdResult(this, AdView.NO_AD);
        }
    }

    public void onDestroy() {
        adListener = null;
        interstitialListener = null;
    }
}

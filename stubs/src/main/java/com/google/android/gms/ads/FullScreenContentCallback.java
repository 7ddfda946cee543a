// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served): the full-screen ad callbacks, empty
// by default.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdShowedFullScreenContent() {
    }
}

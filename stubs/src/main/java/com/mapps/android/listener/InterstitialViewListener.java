// Stand-in for the Man-Plus (mapps) ad SDK, which no registry serves: events of a full-screen ad.
package com.mapps.android.listener;

import android.view.View;

public interface InterstitialViewListener {
    void onAdClicked(View view);

    void onAdClosed(View view);

    /** errorCode 0 is a loaded ad; any other code means no ad. */
    void onAdResult(View view, int errorCode);

    void onAdFlagChanged(View view, boolean flag);
}

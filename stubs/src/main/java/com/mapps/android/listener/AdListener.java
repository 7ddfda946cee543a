// Stand-in for the Man-Plus (mapps) ad SDK, which no registry serves.
package com.mapps.android.listener;

import android.view.View;

public interface AdListener {
    void onAdClicked(View adView);

    void onAdClosed(View adView);

    void onAdUpdated(View adView, boolean isAdUpdated);

    /** errorCode 0 is a loaded ad; any other code means no ad. */
    void onAdLoadResult(View adView, int errorCode);
}

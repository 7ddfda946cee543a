// Stand-in for the Man-Plus (mapps) ad SDK, which no registry serves: a banner that never fills.
package com.mapps.android.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.mapps.android.listener.AdListener;

public class AdView extends FrameLayout {
    /** Result code reported when no ad is available. */
    public static final int NO_AD = -100;

    private AdListener listener;

    public AdView(Context context, int refreshInterval, int width, int height) {
        super(context);
    }

    public void setAdViewCode(String publisherCode, String mediaCode, String sectionCode) {
    }

    public void setUserAgeLevel(String level) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void isAnimateImageBanner(boolean animate) {
    }

    /** Starts loading: there is no ad here, so the listener hears "no ad". */
    public void StartService() {
        if (listener != null) {
            post(() -> listener.onAdLoadResult(this, NO_AD));
        }
    }

    public void StopService() {
    }
}

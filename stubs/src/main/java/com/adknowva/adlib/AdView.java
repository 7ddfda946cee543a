// Stand-in for the adknowva ad SDK (com.adknowva.adlib, an AppNexus-style SDK; not served): the base of its ad views.
package com.adknowva.adlib;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class AdView extends FrameLayout {
    private AdListener adListener;
    private String placementID;

    public AdView(Context context) {
        super(context);
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public String getPlacementID() {
        return placementID;
    }

    public void setPlacementID(String placementID) {
        this.placementID = placementID;
    }

    /** Asks for an ad; the stand-in has none, so the listener is told that no ad fills the placement. */
    public boolean loadAd() {
        post(() -> {
            if (adListener != null) {
                adListener.onAdRequestFailed(this, ResultCode.newInstance(ResultCode.UNABLE_TO_FILL));
            }
        });
        return true;
    }

    public void activityOnDestroy() {
    }

    public void activityOnPause() {
    }

    public void activityOnResume() {
    }
}

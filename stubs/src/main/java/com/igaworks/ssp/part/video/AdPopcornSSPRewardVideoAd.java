// Stand-in for the IGAWorks AdPopcorn SSP SDK (com.igaworks.ssp): a reward video. No ad server is reachable here, so a
// load always ends in the no-ad error.
package com.igaworks.ssp.part.video;

import android.content.Context;

import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.part.video.listener.IRewardVideoAdEventCallbackListener;

public class AdPopcornSSPRewardVideoAd {
    private String placementId;
    private IRewardVideoAdEventCallbackListener listener;

    public AdPopcornSSPRewardVideoAd(Context context) {
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setRewardVideoAdEventCallbackListener(IRewardVideoAdEventCallbackListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.OnRewardVideoAdLoadFailed(new SSPErrorCode(SSPErrorCode.NO_AD, "no ad"));
        }
    }

    /** Nothing was loaded, so showing fails. */
    public void showAd() {
        if (listener != null) {
            listener.OnRewardVideoAdOpenFalied();
        }
    }

    public void destroy() {
        listener = null;
    }
}

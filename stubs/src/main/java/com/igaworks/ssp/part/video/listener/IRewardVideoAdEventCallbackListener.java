// Stand-in for the IGAWorks AdPopcorn SSP SDK (com.igaworks.ssp): reward video events.
package com.igaworks.ssp.part.video.listener;

import com.igaworks.ssp.SSPErrorCode;

public interface IRewardVideoAdEventCallbackListener {
    void OnRewardVideoAdLoaded();

    void OnRewardVideoAdLoadFailed(SSPErrorCode errorCode);

    void OnRewardVideoAdOpened();

    void OnRewardVideoAdOpenFalied();

    void OnRewardVideoAdClosed();

    void OnRewardVideoPlayCompleted(int adNetworkNo, boolean completed);

    void OnRewardVideoAdClicked();
}

package unnamed;

import com.braroto.quatavo.ads.model.Ad;

/** What a lock screen answers to while it is up (see EventListener). */
public interface LockScreenController {
    void onVideoResume(Ad ad);

    void onStopAd(Ad ad);

    void onRewardReceived(RewardEvent event);

    void onExposureChanged();

    void onRefreshReward();

    void onAction(int action);
}

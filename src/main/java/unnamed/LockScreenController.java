package unnamed;

/** What a lock screen answers to while it is up (see EventListener). */
public interface LockScreenController {
    void onRewardReceived(RewardEvent event);

    void onExposureChanged();

    void onRefreshReward();

    void onAction(int action);
}

/*
 * Extends BaseAdListener with reward, impression and show-failure callbacks, the last with an int
 * code and message.
 */
package unnamed;

public interface RewardedAdListener extends BaseAdListener {
    void onUserEarnedReward();

    void onAdImpression();

    void onAdFailedToShow(int adError, String error);
}

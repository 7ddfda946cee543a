package unnamed;

import java.util.List;

/**
 * The reward recorded for one ad during a lock screen session. A reward is earned until it is settled (shown
 * to the user and counted); the recorded amount stays readable after that.
 */
public class RewardState {
    public final int adId;
    public int reward;
    public boolean settled;

    public RewardState(int adId, int reward) {
        this.adId = adId;
        this.reward = reward;
    }

    private static RewardState find(List<RewardState> states, int adId) {
        if (states != null) {
            for (RewardState state : states) {
                if (state.adId == adId) {
                    return state;
                }
            }
        }
        return null;
    }

    /** Records (or replaces) the reward of adId as earned and not yet settled. */
    public static void record(List<RewardState> states, int adId, int reward) {
        RewardState state = find(states, adId);
        if (state == null) {
            states.add(new RewardState(adId, reward));
        } else {
            state.reward = reward;
            state.settled = false;
        }
    }

    /** The amount recorded for adId, settled or not (0 if none). */
    public static int getRecorded(List<RewardState> states, int adId) {
        RewardState state = find(states, adId);
        return state == null ? 0 : state.reward;
    }

    /** The reward of adId still to be counted (0 once settled). */
    public static int getReward(List<RewardState> states, int adId) {
        RewardState state = find(states, adId);
        return state == null || state.settled ? 0 : state.reward;
    }

    /** Marks every recorded reward as counted. */
    public static void settle(List<RewardState> states) {
        if (states != null) {
            for (RewardState state : states) {
                state.settled = true;
            }
        }
    }
}

package unnamed;

/**
 * One reward of an ad that pays while it plays: reward points due once the ad has run for time seconds
 * (Integer.MAX_VALUE: at the end). The lock screen marks it hit when that time is reached and settled once
 * the reward has been counted.
 */
public class RewardStep {
    public final int time;
    public final int reward;
    public boolean hit;
    public boolean settled;

    public RewardStep(int time, int reward) {
        this.time = time;
        this.reward = reward;
    }
}

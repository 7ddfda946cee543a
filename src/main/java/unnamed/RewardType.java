package unnamed;

/** What the lock-screen slide's action side gives a reward for (Ad.getRewardTypeEnum). */
public enum RewardType {
    UNKNOWN,
    EXPOSURE,
    ACTION,
    PLAY_VIDEO,
    FACEBOOK_LIKE,
    CONTENT,
    MISSION
}

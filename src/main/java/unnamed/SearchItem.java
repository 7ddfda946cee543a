/*
 * Immutable row of a mixed results list. The type is stored as a plain int, and the group and hash
 * tag are kept exactly as given, either of which may be null.
 */
package unnamed;

/** One row of the reward-group search results: a group, a hash tag or the loading-more bar. */
public class SearchItem {

    public enum ItemType {
        /**
         * These values double as the int row type, e.g. passing ItemType.HASH_TAG.getValue()
         * stores 1.
         */
        GROUP(0),
        HASH_TAG(1),
        LOAD_MORE(2);

        private final int value;

        ItemType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private final int type;
    private final RewardGroup rewardGroup;
    private final HashTag hashTag;

    public SearchItem(int type, RewardGroup rewardGroup, HashTag hashTag) {
        this.type = type;
        this.rewardGroup = rewardGroup;
        this.hashTag = hashTag;
    }

    public int getType() {
        return type;
    }

    public RewardGroup getRewardGroup() {
        return rewardGroup;
    }

    public HashTag getHashTag() {
        return hashTag;
    }
}

/*
 * Holds quest reward status filled by Gson through the serialized names, with setters kept private
 * so outside code cannot change the values. equals, hashCode and toString all cover the same five
 * fields.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class QuestStatus {
    @SerializedName("today_total_reward")
    private var todayTotalReward = 0

    @SerializedName("random_reward_text")
    private lateinit var randomRewardText: String

    @SerializedName("random_reward_status")
    var randomRewardStatus = 0
        private set

    @SerializedName("tarot_status")
    lateinit var tarotStatus: TarotStatus
        private set

    @SerializedName("tarot_max_reward")
    var tarotMaxReward = 0
        private set

    /**
     * Gson maps the JSON values "0" and "1" to these constants through their serialized names.
     */
    enum class TarotStatus(private val status: Int) {
        @SerializedName("0")
        UNREWARDED(0), @SerializedName("1")
        REWARDED(1);

        val isRewarded: Boolean
            get() = this == REWARDED
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuestStatus) return false
        if (todayTotalReward != other.todayTotalReward) return false
        // randomRewardText and tarotStatus are lateinit, so comparing or hashing an instance where
        // either was never set throws UninitializedPropertyAccessException.
        if (randomRewardText != other.randomRewardText) return false
        if (randomRewardStatus != other.randomRewardStatus) return false
        if (tarotStatus != other.tarotStatus) return false
        return if (tarotMaxReward != other.tarotMaxReward) false else true
    }

    override fun hashCode(): Int {
        var result = todayTotalReward
        // Folds each field with the factor 31 in the order equals checks them, so equal instances
        // hash alike.
        result = 31 * result + randomRewardText.hashCode()
        result = 31 * result + randomRewardStatus
        result = 31 * result + tarotStatus.hashCode()
        result = 31 * result + tarotMaxReward
        return result
    }

    override fun toString(): String {
        return "QuestStatus(todayTotalReward=$todayTotalReward, randomRewardText=$randomRewardText, randomRewardStatus=$randomRewardStatus, tarotStatus=$tarotStatus, tarotMaxReward=$tarotMaxReward)"
    }
}

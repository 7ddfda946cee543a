/*
 * Keeps the reward types parsed from a JSON array string in one shared list. Callers update that
 * list through updateFromJson, then look up a reward by id or take the one with the highest
 * priority.
 */
package unnamed

import co.vellezo.offerwall.data.RewardType
import org.json.JSONArray
import org.json.JSONException

object RewardRepository {

    //region Member Variables
    private var rawJson: String = ""

    var rewards: List<RewardType> = listOf()

    /**
     * first() throws NoSuchElementException when rewards is empty; findDefault returns null in
     * that case.
     */
    val topReward: RewardType
        get() = rewards.sortedWith(PriorityComparator()).first()
    //endregion


    //region Public Methods
    @Throws(JSONException::class)
    fun updateFromJson(json: String) {
        // A string equal to the last one given is not parsed again, and rewards stays as it is.
        if (rawJson == json) return
        rawJson = json

        val items = JSONArray(rawJson)
        val updatedRewards = mutableListOf<RewardType>()
        for (i in 0 until items.length()) {
            // An entry whose let chain yields null is skipped, so the list may be shorter than the
            // array.
            val reward = items.getString(i)?.let { RewardType.fromJson(jsonStr = it) } ?: continue
            updatedRewards.add(reward)
        }

        // The list is replaced as a whole, so readers of rewards never see a half-filled list.
        rewards = updatedRewards
    }

    /** The highest priority reward, or null while none is known. */
    fun findDefault(): RewardType? = rewards.sortedWith(PriorityComparator()).firstOrNull()

    fun findById(id: Int): RewardType? {
        return rewards.find { it.id == id }
    }
    //endregion


    //region Inner class
    internal class PriorityComparator : Comparator<RewardType> {
        override fun compare(x: RewardType, y: RewardType): Int {
            // Arguments are swapped, so the sort runs by descending priority: priorities 1, 5, 3
            // sort as 5, 3, 1. Equal priorities keep their list order because sortedWith is
            // stable.
            return compareValues(y.priority, x.priority)
        }
    }
    //endregion

}

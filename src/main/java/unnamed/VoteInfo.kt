/*
 * Gson-mapped poll state for a post, with one stat per option. vote raises the chosen option's
 * count and records the choice, then normalizePercentages recomputes the shares.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.math.roundToInt

data class VoteInfo(
    @SerializedName("post_id") val postId: Int = 0,
    @SerializedName("voted_id") var votedId: Int? = null,
    @SerializedName("stats") val stats: List<VoteStat>? = null) : Serializable {

    /**
     * Sums totalCnt over all stats; 0 when stats is null.
     */
    private val totalVotes: Int
        get() = stats?.map { it.totalCnt }?.sum() ?: 0

    fun normalizePercentages() {
        stats?.let{ stats ->
            if(stats.size != 2) return
            val vote1 = stats[0]
            val vote2 = stats[1]
            if(vote1 == null || vote2 == null) return
            if(totalVotes == 0) return

            // Rounding the larger share and giving the rest to the other keeps the sum at 100,
            // e.g. 2 and 1 votes give 67 and 33. A tie goes to the else branch, e.g. 50 and 50.
            if(vote1.totalCnt > vote2.totalCnt) {
                vote1.setPercent(((vote1.totalCnt.toFloat() / totalVotes) * 100).roundToInt())
                vote2.setPercent(100 - vote1.getPercent())
            } else {
                vote2.setPercent(((vote2.totalCnt.toFloat() / totalVotes) * 100).roundToInt())
                vote1.setPercent(100 - vote2.getPercent())
            }
        }
    }

    fun vote(selectedVoteId: Int) {
        this.stats?.let { statList ->
            val selected = statList.find { it.attachmentId == selectedVoteId }
            selected?.let {
                it.totalCnt++
                votedId = selectedVoteId
            }
            normalizePercentages()
        }
    }

    fun getVoteCountText() = "${totalVotes}명 투표중"

    companion object
}

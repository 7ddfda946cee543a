/*
 * Gson-mapped result of a puzzle pick: the picked piece, a list of pieces, duplicate and
 * completion flags, and reward info.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data
class PuzzlePickResult(
    @SerializedName("piece")
    val piece: Int,
    @SerializedName("pieces")
    val pieces: List<Int>,
    @SerializedName("duplicated")
    val duplicated: Boolean,
    @SerializedName("completed")
    val completed: Boolean,
    @SerializedName("reward_info")
    val rewardInfo: RewardInfo,
)

package unnamed

import com.google.gson.annotations.SerializedName

/** The reward won by a quest random draw: its text and picture. */
data class RandomReward(
    @SerializedName("reward_text") val rewardText: String,
    @SerializedName("image_url") val imageUrl: String?
)

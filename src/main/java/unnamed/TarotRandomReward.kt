/*
 * Gson-mapped tarot reward holding an image URL and an integer reward.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class TarotRandomReward(
    @SerializedName("tarot_image_url")
    val tarotImageUrl: String,
    @SerializedName("tarot_reward")
    val tarotReward: Int,
)

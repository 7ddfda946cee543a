package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** What completing a puzzle paid: the reward, its title, the balance after it, and an optional follow-up item. */
data class RewardInfo(
    @SerializedName("reward") val reward: Int = 0,
    @SerializedName("reward_title") val rewardTitle: String? = null,
    @SerializedName("current_save") val currentSave: Int = 0,
    @SerializedName("item") val item: Item? = null
) : Serializable {
    /** A link offered after the reward: its title and landing address. */
    data class Item(
        @SerializedName("title") val title: String? = null,
        @SerializedName("landing_url") val landingUrl: String? = null
    ) : Serializable
}

package unnamed

import com.google.gson.annotations.SerializedName

/** One push topic (notice, reward, benefit, live, event) and whether the user receives it. */
data class TopicSetting(
    @SerializedName("topic") val topic: String,
    @get:JvmName("isEnabled")
    @SerializedName("enabled") val enabled: Boolean
) {
    val name: String
        get() = topic
}

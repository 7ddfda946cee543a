package unnamed

import com.google.gson.annotations.SerializedName

/** Answer of the push token / alarm sync: the user's topic settings. */
data class SyncResult(
    @SerializedName("topics") val topics: List<TopicSetting> = emptyList()
)

package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One video of a video post (YouTube id, texts, landing link, live flag 1 = live). */
data class VideoItem(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("video_id") val videoId: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("landing_title") val landingTitle: String? = null,
    @SerializedName("landing_url") val landingUrl: String? = null,
    @SerializedName("live_flag") val liveFlag: Int = 0,
    @SerializedName("view_count") val viewCount: Int = 0
) : Serializable

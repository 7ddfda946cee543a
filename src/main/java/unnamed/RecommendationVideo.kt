package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A video recommended under a video post. */
data class RecommendationVideo(
    @SerializedName("post_id") val postId: Int = 0,
    @SerializedName("video_id") val videoId: Int = 0,
    @SerializedName("title") val title: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("thumb_image_url") val thumbImageUrl: String? = null,
    @SerializedName("video_type") val videoType: Int = 0
) : Serializable

package unnamed

import com.google.gson.annotations.SerializedName

/** One card of a story-card post: picture, texts and the source it is credited to. */
class StoryCard(
    @JvmField @SerializedName("title") val title: String? = null,
    @JvmField @SerializedName("subtitle") val subtitle: String? = null,
    @JvmField @SerializedName("image_url") val imageUrl: String? = null,
    @JvmField @SerializedName("source") val source: String? = null
)

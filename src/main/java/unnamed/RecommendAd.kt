package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A recommended ad shown under quests and coupons (carousel or list row): image, title and
 * description, and the link a click opens.
 */
data class RecommendAd(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("type")
    private val typeCode: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("image_url")
    val imageUrl: String? = null,
    @SerializedName("link_url")
    val linkUrl: String? = null
) : Serializable {
    /** The kind of ad, by the code the server gives it. */
    data class Type(val code: String) : Serializable

    val type: Type
        get() = Type(typeCode ?: "")
}

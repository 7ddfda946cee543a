package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One image of a time deal's detail with the page it links to ("image_link_list"). */
data class ImageLink(
    @SerializedName("image_url")
    val imageUrl: String? = null,
    @SerializedName("link_url")
    val linkUrl: String? = null
) : Serializable

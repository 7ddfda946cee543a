package unnamed

import com.google.gson.annotations.SerializedName

/**
 * One page of a rolling board (the store's and the live tiles' banners): an image on a background
 * colour, with the link it opens.
 */
data class TabInfo(
    @SerializedName("uri")
    val uri: String? = null,
    @SerializedName("image_url")
    val imageUrl: String? = null,
    @SerializedName("background_color")
    val backgroundColor: String? = null,
    @SerializedName("title")
    val title: String? = null
) {
    /** The link the banner opens (the same as [uri]). */
    val url: String?
        get() = uri
}

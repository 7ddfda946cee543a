package unnamed

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Badge information.
 *
 * @property imageUrl URL of the badge image.
 */
data class BadgeInfo(
    @SerializedName("image_url") val imageUrl: String
) : Serializable

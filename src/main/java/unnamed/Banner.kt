/*
 * Holds one banner parsed from JSON, with Gson mapping the snake_case keys onto the fields through
 * @SerializedName, and compares banners by value over all four fields, so equal banners yield
 * equal hashes.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Banner : Serializable {
    @SerializedName("image_url")
    lateinit var imageUrl: String

    @SerializedName("width")
    var width: Int = 0

    @SerializedName("height")
    var height: Int = 0

    @SerializedName("landing_url")
    var landingUrl: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Banner) return false

        if (imageUrl != other.imageUrl) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (landingUrl != other.landingUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // imageUrl is lateinit, so hashing, comparing or printing a banner before it is set throws
        // UninitializedPropertyAccessException; a null landingUrl adds 0.
        var result = imageUrl.hashCode()
        result = 31 * result + width
        result = 31 * result + height
        result = 31 * result + (landingUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Banner(imageUrl=$imageUrl, width=$width, height=$height, landingUrl=$landingUrl)"
    }


}

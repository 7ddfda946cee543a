package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Size of the ad attached to a video post. */
data class AdInfo(
    @SerializedName("width") val width: Int = 0,
    @SerializedName("height") val height: Int = 0
) : Serializable

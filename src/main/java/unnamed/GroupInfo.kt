package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The group (content provider) a video post belongs to. */
data class GroupInfo(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("title") val title: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null
) : Serializable

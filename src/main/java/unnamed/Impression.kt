package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One post seen in a stream, sent in an ImpressionRequest. */
data class Impression(
    @SerializedName("post_id") val postId: Int,
    @SerializedName("position") val position: Int
) : Serializable

/*
 * Gson-mapped response holding a liked flag and a result string that may be null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class ResponseLikePostOrComment(
        @SerializedName("liked") val liked: Boolean,
        @SerializedName("result") val result: String?
)

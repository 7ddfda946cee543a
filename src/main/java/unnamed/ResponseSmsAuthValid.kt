package unnamed

import com.google.gson.annotations.SerializedName

/** Answer of POST /api/auth/auth_valid. */
data class ResponseSmsAuthValid(
    @SerializedName("code") val code: Int = 0,
    @SerializedName("message") val message: String? = null
)

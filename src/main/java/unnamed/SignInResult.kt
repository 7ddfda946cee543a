package unnamed

import com.google.gson.annotations.SerializedName

/** Body of POST /api/auth/tokens; the tokens themselves come back as headers. */
data class SignInResult(
    @SerializedName("code") val code: Int = 0,
    @SerializedName("message") val message: String? = null,
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("email") val email: String? = null
)

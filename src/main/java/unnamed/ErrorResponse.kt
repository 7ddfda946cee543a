package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The JSON error body of the app's API servers: an error code, a message for the user and, for
 * sign-in errors that need an SMS check, the account's SMS auth info.
 */
data class ErrorResponse(
    @SerializedName("code")
    val code: Int = 0,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("sms_auth_info")
    val smsAuthInfo: SmsAuthInfo? = null
) {
    /** The account the SMS auth info belongs to (the same object). */
    val accountInfo: SmsAuthInfo?
        get() = smsAuthInfo
}

/*
 * Maps numeric auth error codes, and their JSON string names, to three known errors.
 */
package unnamed

import com.google.gson.annotations.SerializedName

enum class AuthErrorCode(val code: Int, val reason: String) {
    /**
     * Gson reads and writes each constant by its SerializedName string, not by its enum name.
     */
    @SerializedName("internal_server_error")
    INTERNAL_SERVER_ERROR(code = 500, reason = "internal_server_error"),

    @SerializedName("expired_auth_code")
    EXPIRED_AUTH_CODE(code = 1706, reason = "expired_auth_code"),

    @SerializedName("wrong_auth_code")
    WRONG_AUTH_CODE(code = 1707, reason = "wrong_auth_code");

    companion object {
        /**
         * For example, 1707 gives WRONG_AUTH_CODE, and an unknown 404 falls back to
         * INTERNAL_SERVER_ERROR.
         */
        fun fromCode(code: Int) =
            values().find { it.code == code } ?: INTERNAL_SERVER_ERROR
    }

}

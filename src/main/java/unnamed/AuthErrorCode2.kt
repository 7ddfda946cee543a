/*
 * Lists authentication error cases, each with a wire name, a numeric code, a dialog title and
 * whether a close action is offered (true unless stated). Gson picks a case by its SerializedName,
 * while fromCode picks one by number.
 */
package unnamed

import com.google.gson.annotations.SerializedName

enum class AuthErrorCode2(
        val value: String,
        val code: Int,
        val title: String,
        val hasCloseAction: Boolean = true
) {
    @SerializedName("unknown")
    UNKNOWN("unknown", -1, ""),

    @SerializedName("withdraw_user_interval")
    WITHDRAW_USER_INTERVAL("withdraw_user_interval", 1701, "다음에 다시 만나요"),

    @SerializedName("limit_code_over")
    LIMIT_CODE_OVER("limit_code_over", 1702, "앗! 인증 횟수가\n초과되었어요!"),

    @SerializedName("duplicate_phone_num")
    DUPLICATE_PHONE_NUM("duplicate_phone_num", 1703, "앗! 이미 가입하셨네요!", false),

    @SerializedName("user_not_match")
    USER_NOT_MATCH("user_not_match", 1704, "이미 인증이 완료되었어요!", false),

    @SerializedName("fail_request_auth_code")
    FAIL_REQUEST_AUTH_CODE("fail_request_auth_code", 1705, "인증번호 발송실패!", false);

    companion object {
        /**
         * Scans the cases linearly. Codes 1701 to 1705 map to their case, and any other number,
         * including -1, yields UNKNOWN.
         */
        fun fromCode(code: Int): AuthErrorCode2 {
            for (value: AuthErrorCode2 in AuthErrorCode2.values()) {
                if (value.code == code) {
                    return value
                }
            }

            return UNKNOWN
        }
    }
}

/*
 * Holds the remaining time from an SMS auth code response, read from the remain_time key.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class ResponseSmsAuthCode {
    @SerializedName(value = "remain_time")
    var remainTime: Int = 0
        /**
         * The private setter leaves filling to reflective parsing; a missing key keeps 0.
         */
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ResponseSmsAuthCode) {
            return false
        }
        return remainTime == other.remainTime
    }

    override fun hashCode(): Int {
        return remainTime
    }

    override fun toString(): String {
        return "ResponseSmsAuthCode(remainTime=$remainTime)"
    }
}

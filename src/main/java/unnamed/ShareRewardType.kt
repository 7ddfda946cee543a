/*
 * Share reward kinds; Gson maps the JSON strings "0" to "3" onto them.
 */
package unnamed

import com.google.gson.annotations.SerializedName

internal enum class ShareRewardType(val value: Int) {
    @SerializedName("0") DEFAULT(0),
    @SerializedName("1") GOOGLE_REVIEW(1),
    @SerializedName("2") FACEBOOK_SHARE(2),
    @SerializedName("3") GOOGLE_GIFT_CARD(3)
}

package unnamed

import com.google.gson.annotations.SerializedName

/** One coupon (ticket) the user holds, as the coupon box lists it. */
data class Transaction(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("type") val type: TicketType? = null,
    @SerializedName("coupon_title") val title: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("company_name") val companyName: String? = null,
    @SerializedName("expire_date") val expireDate: String? = null,
    @SerializedName("price") val price: Int = 0,
    @SerializedName("is_refunded") val isRefunded: Boolean = false,
    @SerializedName("user_reward") val userReward: Int? = null
)

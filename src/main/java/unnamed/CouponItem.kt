/*
 * Data holder for one coupon entry; all fields are read-only except userReward, which is nullable
 * and can be reassigned.
 */
package unnamed

data class CouponItem(
    val id: Long,
    val title: String,
    val imageUrl: String,
    val companyName: String,
    val expireDate: String,
    val price: Int,
    val isRefunded: Boolean,
    val isDirectDeliveryType: Boolean,
    val isTicketCashOut: Boolean,
    val actionType: TicketType,
    var userReward: Int?
)

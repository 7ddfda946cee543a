/*
 * Lists coupon kinds. Gson reads and writes each constant as its numeric string via
 * SerializedName, while value keeps the same number privately.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/**
 * 쿠폰 종류
 */
enum class TicketType(private val value: Int) {
    @SerializedName("0") NORMAL(0),
    @SerializedName("1") BARCODE(1),
    @SerializedName("2") HYBRID(2),
    @SerializedName("3") GIFT(3),
    @SerializedName("4") DIRECT_DELIVERY(4),
    @SerializedName("5") TICKET_CASH_OUT(5);
}

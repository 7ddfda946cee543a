/*
 * Gson-mapped purchase options whose JSON keys come from @SerializedName; isPurchaseEnabled
 * defaults to true only in Kotlin construction.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class PurchaseOtpOptions(
    @SerializedName("status_code") val statusCode: Int,
    @SerializedName("purchase_only_sameness") val purchaseOnlySameness: Boolean,
    @SerializedName("is_purchase_enabled") val isPurchaseEnabled: Boolean = true
)

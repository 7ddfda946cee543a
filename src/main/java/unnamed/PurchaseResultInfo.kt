/*
 * Purchase result that Gson fills from JSON keys and that can travel as a Serializable.
 */
package unnamed

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin generates a no-arg constructor and missing JSON keys
 * keep these defaults. The private fields are still filled by Gson and are still part of equals
 * and toString.
 */
data class PurchaseResultInfo(

    @SerializedName("paid_coupon_id")
    var paidCouponId: Int = 0,

    @SerializedName("sns_title")
    private var snsTitle: String? = null,

    @SerializedName("sns_description")
    private var snsDescription: String? = null,

    @SerializedName("sns_image_url")
    private var snsImageUrl: String? = null,

    @SerializedName("action_type")
    var actionType: Int = 0,

    @SerializedName("hybrid_uri")
    private val hybridUri: String? = null,

    @SerializedName("hybrid_msg")
    private val hybridMsg: String? = null,

    @SerializedName("payload_data")
    val payloadData: String? = null,

    @SerializedName("promo_code")
    val promoCode: String? = null,

): Serializable

package unnamed

import java.io.Serializable

/**
 * What the user chose for one purchase, carried from the item detail (or time-deal option) screen to the purchase
 * screen: pay type (0 points, 1 combo of points and card), the lotto number or the telecom and phone number an item
 * asks for, and for a combo the points used, the card amount and the card payment method.
 */
class PurchaseInfo : Serializable {
    var paymentType: Int = 0
    var lottoNumber: String? = null
    var telecomCode: String? = null
    var telecomName: String? = null
    var phoneNumber: String? = null
    var usedCash: Int = 0
    var paymentAmount: Int = 0
    var paymentMethod: PaymentInfo.PaymentMethod? = null
}

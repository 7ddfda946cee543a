/*
 * Pairs a CouponDetail with an integer button action type, with equality, hashing and a readable
 * string over both fields.
 */
package unnamed

import com.quatavo.model.CouponDetail

class ResponseCouponDetail(
    val couponDetail: CouponDetail,
    val buttonActionType: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResponseCouponDetail) return false

        // Uses CouponDetail's own equals, so the result depends on how that class defines
        // equality.
        if (couponDetail != other.couponDetail) return false
        if (buttonActionType != other.buttonActionType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = couponDetail.hashCode()
        // Combines both hashes with the usual 31 multiplier, matching equals.
        result = 31 * result + buttonActionType
        return result
    }

    override fun toString(): String {
        return "ResponseCouponDetail(couponDetail=$couponDetail, buttonActionType=$buttonActionType)"
    }
}

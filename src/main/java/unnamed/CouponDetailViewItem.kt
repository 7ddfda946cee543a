/*
 * Pairs a coupon detail with its button action type, mutable reward and optional ads.
 */
package unnamed

import com.quatavo.model.CouponDetail

data class CouponDetailViewItem(
    val couponDetail: CouponDetail,
    val buttonActionType: Int,
    var userReward: Int,
    var recommendAds: RecommendAds?
)

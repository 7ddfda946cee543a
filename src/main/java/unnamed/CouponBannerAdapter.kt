/*
 * Builds holders by view type: 0 header, 1 banner, 2 coupons section, 3 coupon. The banner and
 * coupon callbacks go to their holders, and any other type throws.
 */
package unnamed

internal class CouponBannerAdapter(
    val banner: () -> Unit,
    val coupon: (CouponItem, index: Int) -> Unit
) : RecyclerViewAdapter() {

    override fun createViewHolder(viewType: Int): RecyclerViewAdapter.ViewHolder<*> = when(viewType) {
        0 -> HeaderViewHolder(this)
        1 -> CouponBannerViewHolder(this, banner)
        2 -> CouponsSectionViewHolder(this)
        3 -> CouponViewHolder(this, coupon)
        else -> {
            throw Exception("Unknown view type: $viewType")
        }
    }

    companion object
}

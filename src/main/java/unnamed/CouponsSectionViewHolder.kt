/*
 * View holder for the coupons section layout with no binding logic of its own.
 */
package unnamed

import com.braroto.moves.R

class CouponsSectionViewHolder(
    adapter: RecyclerViewAdapter
) : RecyclerViewAdapter.ViewHolder<Any>(adapter, R.layout.list_item_coupons_section)

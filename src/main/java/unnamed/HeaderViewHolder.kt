/*
 * Header row of the coupons list; it binds no data and only pads itself below the status bar.
 */
package unnamed

import com.braroto.moves.R

class HeaderViewHolder(adapter: RecyclerViewAdapter) : RecyclerViewAdapter.ViewHolder<Any>(adapter, R.layout.list_item_coupons_header) {
    private val binding = ListItemCouponsHeaderBinding.bind(itemView)

    init {
        // Padding equals the status bar height, so the header content starts below the status bar.
        binding.root.topPadding = context.getStatusBarHeight()
    }
}

/*
 * Row holder for a coupon list. It binds a CouponItem into the list_item_coupon layout, passes
 * taps to the supplied callback with the item and its position, and hides the separator on the
 * last row.
 */
package unnamed

import android.view.View
import com.braroto.moves.R

class CouponViewHolder(
    adapter: RecyclerViewAdapter,
    private val onClick: (CouponItem, Int) -> Unit
) : RecyclerViewAdapter.ViewHolder<CouponItem>(
    adapter, R.layout.list_item_coupon
) {
    private val binding = ListItemCouponBinding.bind(itemView)

    override fun bind(item: CouponItem, position: Int) {
        super.bind(item, position)

        binding.setItem(item)
        with(binding.root) {
            setOnClickListener(object : View.OnClickListener {
                // Each bind installs a new listener, so this timer starts again at 0 after every
                // rebind.
                private var lastClickTime: Long = 0

                override fun onClick(v: View) {
                    DpUtil.handleViewClick(this@with)
                    val now = System.currentTimeMillis()
                    // Taps less than 600 ms after the last handled tap are dropped. If the last
                    // tap was handled at 1000, a tap at 1500 returns here and a tap at 1600 goes
                    // through. lastClickTime is updated only after the callback runs.
                    if (now < lastClickTime + 600L) return
                    this@CouponViewHolder.onClick(item, position)
                    lastClickTime = now
                }
            })
        }
        with(binding.separator) {
            // The separator shows on every row except the last; with 5 items, position 4 hides it.
            setVisible(position != adapter.itemCount - 1)
        }
    }
}

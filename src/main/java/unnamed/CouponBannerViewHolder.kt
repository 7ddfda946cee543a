/*
 * Binds a text label into a list row and runs the banner callback on tap, filtering repeat taps
 * twice: the listener drops taps inside its interval, and every tap also disables the row view for
 * 600 ms.
 */
package unnamed

import android.view.View
import com.braroto.moves.R

class CouponBannerViewHolder(
    adapter: RecyclerViewAdapter,
    private val banner: () -> Unit
) : RecyclerViewAdapter.ViewHolder<String>(adapter, R.layout.list_item_coupons_banner) {

    private val binding = ItemImageLayoutBinding.bind(itemView)

    // Ignores clicks that arrive within intervalMillis of the last handled one.
    class DebouncedClickListener(
        private val view: View,
        private val intervalMillis: Long,
        private val holder: CouponBannerViewHolder,
    ) : View.OnClickListener {
        private var lastClickTime: Long = 0L
        override fun onClick(v: View) {
            view.disableBriefly()
            val currentTimeMillis = System.currentTimeMillis()
            // With the last handled tap at 1000 and an interval of 600, a tap at 1400 is dropped
            // because 1400 < 1600. lastClickTime starts at 0, so the first tap passes.
            if (currentTimeMillis < lastClickTime + intervalMillis) return

            holder.banner.invoke()
            lastClickTime = currentTimeMillis
        }
    }

    override fun bind(item: String, position: Int) {
        super.bind(item, position)
        binding.setLabel(item)
        // A new listener is made on each bind, so its lastClickTime restarts at 0.
        binding.root.setOnClickListener(
            DebouncedClickListener(
                binding.root,
                600L,
                this
            )
        )
    }

}

/** Keeps the view from taking another click for a moment. */
private fun View.disableBriefly() {
    isEnabled = false
    postDelayed({ isEnabled = true }, 600L)
}

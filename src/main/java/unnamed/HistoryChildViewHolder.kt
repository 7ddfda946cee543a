/*
 * Binds a History row and, when it is the adapter's last item, smoothly scrolls the list by that
 * row's height.
 */
package unnamed

import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import com.braroto.moves.R

class HistoryChildViewHolder(adapter: RecyclerViewAdapter) :
    RecyclerViewAdapter.ViewHolder<History>(adapter, R.layout.list_item_history_child) {

    private val binding = ListItemHistoryChildBinding.bind(itemView)

    override fun bind(item: History, position: Int) {
        super.bind(item, position)

        binding.item = item

        if (position == adapter.itemCount - 1) {
            // Scroll the list along with the height of the last item
            binding.root.post {
                val animator =
                    ValueAnimator.ofInt(0, binding.root.measuredHeight)

                var lastValue = 0
                val animatorUpdateListener =
                    ValueAnimator.AnimatorUpdateListener {
                        // Scrolls by the change since the last frame; e.g. values 0, 40, 90, 120
                        // scroll by 40, 50 and 30, adding up to the full 120 pixels over 500 ms.
                        val value = it.animatedValue as Int

                        val delta = value - lastValue
                        lastValue = value

                        adapter.recyclerView.scrollBy(0, delta)
                    }

                animator.addUpdateListener(animatorUpdateListener)

                animator.interpolator = DecelerateInterpolator(2.0f)
                animator.duration = 500
                animator.start()
            }
        }
    }
}

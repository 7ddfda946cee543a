/*
 * Holds a data-binding row for a RecommendAd.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class RecommendAdViewHolder(private val binding: ItemIconRecommendAdBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(recommendAd: RecommendAd) {
        binding.setItem(recommendAd)
        // Runs the binding now rather than on the next frame, so the row shows the new item at
        // once.
        binding.executePendingBindings()
    }

}

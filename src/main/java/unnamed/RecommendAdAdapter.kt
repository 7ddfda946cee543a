/*
 * Shows the ads given to setItems as grid cells. On a tap, the current listener gets that cell's
 * ad.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Grid of recommended ads (icon and title); a click hands the ad to the item click listener. */
class RecommendAdAdapter : RecyclerView.Adapter<RecommendAdViewHolder>() {
    private val items = mutableListOf<RecommendAd>()
    private var onItemClick: ((RecommendAd) -> Unit)? = null

    fun setOnItemClickListener(listener: (RecommendAd) -> Unit) {
        onItemClick = listener
    }

    fun setItems(ads: List<RecommendAd>) {
        items.clear()
        items.addAll(ads)
        // The whole list is redrawn because no per-item change is worked out.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendAdViewHolder =
        RecommendAdViewHolder(ItemIconRecommendAdBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecommendAdViewHolder, position: Int) {
        val ad = items[position]
        holder.bind(ad)
        // The listener is read only when the row is tapped, so a listener set after binding still
        // works. If no listener is set, the tap does nothing.
        holder.itemView.setOnClickListener { onItemClick?.invoke(ad) }
    }
}

/*
 * Shows a list of RecommendAd entries in a RecyclerView, inflating one carousel item binding per
 * holder and binding each holder to the entry at its position.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class CarouselAdapter : RecyclerView.Adapter<CarouselViewHolder>() {

    var items: List<RecommendAd> = ArrayList()
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
        return CarouselViewHolder(
            ItemCarouselRecommendAdBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * Stores the given list reference as is and redraws every row, because no diff is computed.
     */
    fun setItems(carouselAds: List<RecommendAd>) {
        items = carouselAds
        notifyDataSetChanged()
    }


}

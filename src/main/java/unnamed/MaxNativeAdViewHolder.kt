package unnamed

import android.view.ViewGroup
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.braroto.moves.R

/** The Max native ad row of the puzzle list. */
class MaxNativeAdViewHolder(adapter: RecyclerViewAdapter) :
    RecyclerViewAdapter.ViewHolder<MaxNativeAdView>(adapter, R.layout.list_item_max_native_ad_container) {

    private val container: ViewGroup = itemView.findViewById(R.id.ad_container)

    override fun bind(item: MaxNativeAdView, position: Int) {
        // A view can have only one parent, so the ad leaves any earlier container first.
        (item.parent as? ViewGroup)?.removeView(item)
        container.removeAllViews()
        container.addView(item, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }
}

package unnamed

import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.braroto.moves.R

/** The Pangle feed ad row of the puzzle list: title, description, the ad's view and its button text. */
class TtFeedAdViewHolder(adapter: RecyclerViewAdapter) :
    RecyclerViewAdapter.ViewHolder<TTFeedAd>(adapter, R.layout.list_item_pangle_native_ad) {

    private val title: TextView = itemView.findViewById(R.id.pangle_ad_title)
    private val description: TextView = itemView.findViewById(R.id.pangle_ad_description)
    private val media: FrameLayout = itemView.findViewById(R.id.pangle_ad_media)
    private val button: Button = itemView.findViewById(R.id.pangle_ad_button)

    override fun bind(item: TTFeedAd, position: Int) {
        title.text = item.title
        description.text = item.description
        button.text = item.buttonText
        media.removeAllViews()
        item.adView?.let { adView ->
            (adView.parent as? ViewGroup)?.removeView(adView)
            media.addView(adView)
        }
    }
}

/*
 * Binds one Pangle feed ad into a list row and moves the ad's own view into the media frame.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.braroto.moves.R

/** A Pangle native feed ad row: title, description, the ad's own view and its button text. */
class PangleNativeAdViewHolder(view: View) : BaseViewHolder(view) {
    private val title: TextView = view.findViewById(R.id.pangle_ad_title)
    private val description: TextView = view.findViewById(R.id.pangle_ad_description)
    private val media: FrameLayout = view.findViewById(R.id.pangle_ad_media)
    private val button: Button = view.findViewById(R.id.pangle_ad_button)

    fun bind(ad: TTFeedAd) {
        title.text = ad.title
        description.text = ad.description
        button.text = ad.buttonText
        // Clears the view of the ad this recycled row showed before; if the new ad has no view,
        // the frame stays empty.
        media.removeAllViews()
        // A view can have only one parent, so the ad view is detached from its previous container
        // before it is added here.
        ad.adView?.let { adView ->
            (adView.parent as? ViewGroup)?.removeView(adView)
            media.addView(adView)
        }
    }

    companion object {
        fun createPangleNativeAdViewHolder(parent: ViewGroup): PangleNativeAdViewHolder =
            PangleNativeAdViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_pangle_native_ad, parent, false))
    }
}

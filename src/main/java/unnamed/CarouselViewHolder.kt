/*
 * Shows one recommended ad in a carousel row and handles a tap on it. bind loads the image with
 * Glide using the default request options, logs an exception thrown while setting up the load
 * instead of letting it propagate, and sets the title. It then installs a click listener that
 * records an analytics event first and then opens the ad's link as a URI.
 */
package unnamed

import android.app.Activity
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/** One recommended ad of the carousel (RecommendAdView): its image and title; a tap opens its link. */
class CarouselViewHolder(private val binding: ItemCarouselRecommendAdBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: RecommendAd) {
        try {
            Glide.with(binding.root.context)
                .load(item.imageUrl)
                .apply(ImageRequestOptions.createDefaultOptions())
                .into(binding.image)
        } catch (e: Exception) {
            // Only the message is logged; the title and click handling are still bound after a
            // failed image setup.
            Logger2.d(TAG, "error=%s", e.message)
        }
        binding.title.text = item.title
        binding.root.setOnClickListener {
            AnalyticsHelper.trackEvent(
                "recommend_ad_click", "recommend_ad",
                "recommend_ad_id", item.id,
                "recommend_ad_type", item.type.code
            )
            // Opening the link needs an Activity. If the view's context is not one, the tap still
            // records the event but opens nothing.
            val activity = binding.root.context as? Activity ?: return@setOnClickListener
            DeepLinkHandler.openUri(activity, Uri.parse(item.linkUrl))
        }
    }

    private companion object {
        const val TAG = "CarouselViewHolder"
    }
}

package unnamed

import android.content.Context

/** Analytics of the purchase screens: the page seen (with the item and pay type) and a tracked step of a card payment. */
object PurchaseTracker {
    @JvmStatic
    fun trackView(context: Context, pageName: String, influencerId: String?, itemId: Int, name: String?, brand: String?, price: Int, paymentType: Int) {
        AnalyticsHelper.trackPage(pageName,
                "influencer_id", influencerId,
                "store_item_id", itemId,
                "name", name,
                "brand", brand,
                "price", price,
                "payment_type", paymentType)
    }

    @JvmStatic
    fun track(context: Context, trackCode: String?, refer: String?, itemId: Int, name: String?, price: Int, imageUrl: String?, label: String?) {
        AnalyticsHelper.trackEvent(trackCode ?: "purchase", refer,
                "store_item_id", itemId,
                "name", name,
                "price", price,
                "image_url", imageUrl,
                "label", label)
    }
}

package unnamed

import android.content.Context

/** Records that the third-party data prompt was raised for an item (analytics event with the item's data). */
object ThirdPartyLogger {
    @JvmStatic
    fun logAgree(context: Context, event: String, referrer: String?, itemId: Int, name: String?, category: String?, price: Int, agreeType: Int) {
        AnalyticsHelper.trackEvent(event, referrer,
                "store_item_id", itemId,
                "name", name,
                "category", category,
                "price", price,
                "type", agreeType)
    }
}

package unnamed

import android.net.Uri

/**
 * Landing URLs of offerwall missions: a Google Play web link (play.google.com/store/apps/details)
 * becomes a market:// link so that the Play Store app opens it; other URLs stay as they are.
 */
object UrlHelper {
    fun resolve(url: String): String {
        val trimmed = url.trim()
        val uri = Uri.parse(trimmed)
        if ((uri.scheme == "http" || uri.scheme == "https") && uri.host == "play.google.com" &&
            uri.path?.startsWith("/store/apps/details") == true) {
            val query = uri.encodedQuery
            return if (query.isNullOrEmpty()) "market://details" else "market://details?$query"
        }
        return trimmed
    }
}

package unnamed

import android.content.Context
import android.net.Uri

/** Sends the app's own links (csld://...) met in a web page to the screens they name. */
class UrlRouter {
    companion object {
        /** True when the URL was the app's own link and was opened. */
        fun handleUrl(context: Context, url: String?): Boolean {
            if (url.isNullOrBlank()) return false
            val uri = Uri.parse(url)
            if (!"csld".equals(uri.scheme, ignoreCase = true)) return false
            val activity = context.fragmentActivity ?: return false
            DeepLinkHandler.openUri(activity, uri)
            return true
        }
    }
}

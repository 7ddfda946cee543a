package unnamed

import android.app.Activity
import android.net.Uri
import android.os.Bundle

/**
 * Reads the app links the main screen is opened with: csld://host/path links (and custom:// links,
 * which are only logged), and the route a perform link's "uri" parameter names.
 */
class DeepLinkManager private constructor() {

    /** The link as an app link, or null when it is none (no scheme or no host). */
    fun parse(uri: Uri?): Uri? {
        if (uri == null || uri.scheme.isNullOrBlank() || uri.host.isNullOrBlank()) return null
        return uri
    }

    /**
     * The route of a perform link's target: "store/cvs" for "csld://store/cvs" as for "store/cvs";
     * "" without a target.
     */
    fun getPath(target: String?): String {
        if (target.isNullOrBlank()) return ""
        val uri = Uri.parse(target)
        if (uri.scheme.isNullOrBlank()) return target.trimStart('/')
        return (uri.host.orEmpty() + uri.path.orEmpty()).trimStart('/')
    }

    companion object {
        private val instance = DeepLinkManager()

        @JvmStatic
        fun getInstance(): DeepLinkManager = instance
    }
}

/** Logs the app links the app was opened with. */
object DeepLinkLogger {
    @JvmStatic
    fun log(activity: Activity, uri: Uri, screenName: String?, extras: Bundle) {
        AnalyticsHelper.trackEvent(
            "deep_link", screenName ?: AnalyticsHelper.buildScreenName(activity),
            "uri", uri.toString(), "from", extras.getString("from")
        )
    }
}

/*
 * Turns calls from the page's JavaScript into Kotlin callbacks. Methods marked
 * @JavascriptInterface run on a WebView background thread, so each one only prepares its arguments
 * and queues a lambda on mainHandler. The listener property of webView is read only when that
 * lambda runs, so a listener set or cleared after the call but before delivery still decides what
 * happens.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import com.braroto.contents.webview.ContentsWebView
import org.json.JSONArray

/**
 * The "quatavoApp" object the contents page calls: each call is handed, on the main thread, to the
 * matching listener of the ContentsWebView.
 */
class WebAppInterface(private val context: Context, private val webView: ContentsWebView) {
    private val mainHandler = Handler(Looper.getMainLooper())

    private fun post(block: () -> Unit) {
        mainHandler.post(block)
    }

    /** values: a JSON array, or null. */
    @JavascriptInterface
    fun trackEvent(action: String, values: String?) {
        // Malformed JSON gives null, the same as a null values. For example, [1,"a"] becomes an
        // array holding 1 and "a".
        val parsed: Array<Any?>? = values?.let {
            try {
                val array = JSONArray(it)
                Array(array.length()) { i -> array.opt(i) }
            } catch (e: Exception) {
                null
            }
        }
        post { webView.onTrackEvent?.invoke(action, parsed) }
    }

    @JavascriptInterface
    fun clickRightLabel(id: String, url: String?) {
        post { webView.onRightLabelClick?.invoke(id, url) }
    }

    @JavascriptInterface
    fun setThemeColor(color: String) {
        post { webView.onThemeColor?.invoke(color) }
    }

    @JavascriptInterface
    fun refreshToken(url: String) {
        post { webView.onRefreshToken?.invoke(url) }
    }

    @JavascriptInterface
    fun showProgress(show: Boolean) {
        post { webView.onProgress?.invoke(show) }
    }

    @JavascriptInterface
    fun close() {
        post { webView.closeOrGoBack() }
    }
}

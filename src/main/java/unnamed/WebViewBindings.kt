/*
 * Data-binding adapter that lets layouts set a WebView's HTML through the load_data attribute.
 */
package unnamed

import android.util.Base64
import android.webkit.WebView
import androidx.databinding.BindingAdapter

object WebViewBindings {

    @BindingAdapter("bind:load_data")
    @JvmStatic
    fun loadData(webView: WebView, data: String?) {
        // Null data leaves the current page alone; otherwise the UTF-8 bytes are sent
        // base64-encoded and decoded as UTF-8 HTML.
        if (data != null) {
            webView.loadData(Base64.encodeToString(data.toByteArray(), Base64.DEFAULT), "text/html;charset=UTF-8", "base64")
        }
    }
}

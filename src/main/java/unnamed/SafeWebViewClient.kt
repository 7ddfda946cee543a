/*
 * When a WebView's render process ends without crashing, detaches the WebView held in the webView
 * field from its parent, destroys it and reports the event as handled. Crashes, platforms older
 * than O and a missing detail fall back to the default handling.
 */
package unnamed

import android.os.Build
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import android.webkit.WebViewClient

import com.google.firebase.crashlytics.FirebaseCrashlytics

internal open class SafeWebViewClient : WebViewClient() {
    companion object {
        private val TAG: String = Logger2.tagOf(SafeWebViewClient::class.java)!!
    }

    var webView: WebView? = null

    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        // didCrash needs API 26, so earlier versions go straight to the default handling.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return super.onRenderProcessGone(view, detail)
        }

        detail ?: return super.onRenderProcessGone(view, detail)

        if (!detail.didCrash()) {
            return try {
                // The held webView field is the view removed and destroyed, not the view argument,
                // so the caller must set it beforehand.
                webView?.also {
                    (it.parent as? ViewGroup)?.removeView(webView)
                    webView?.destroy()
                }
                // Clearing the field makes a later call skip the destroyed view.
                webView = null
                true
            } catch (e: Exception) {
                Logger2.d(TAG, "error=%s", e.message)
                FirebaseCrashlytics.getInstance().recordException(e)
                super.onRenderProcessGone(view, detail)
            }
        }

        return super.onRenderProcessGone(view, detail)
    }
}

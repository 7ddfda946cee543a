/*
 * WebViewClient for a QuatavoWebView that keeps http, javascript and file URLs inside the WebView
 * and sends every other scheme to an external activity as an intent. Page start, the override
 * callbacks and one load error all route non-web URLs through openIntentUrl. Web URLs are stored
 * in pendingUrl and reported to the parent through notifyPageChanged. SSL errors show a dialog,
 * and the certificate is cancelled whichever way the dialog closes. Several callbacks swallow any
 * exception thrown by the base implementation.
 */
package unnamed

import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Message
import android.text.TextUtils
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.quatavo.ui.webview.QuatavoWebView
import com.braroto.common.util.dialog.Attributes
import com.braroto.common.util.dialog.NbtDialog
import com.braroto.moves.R

class QuatavoWebViewClient(val parent: QuatavoWebView) : WebViewClient() {

    /**
     * Holds the last web URL seen by handleUrlOverride or onPageStarted. While it is null or
     * blank, openIntentUrl closes the parent before launching an intent.
     */
    var pendingUrl: String? = null

    fun isWebUrl(url: String?): Boolean {
        var protocol = url?.split(":")?.firstOrNull() ?: ""
        return (protocol.isNotBlank()
                && (protocol.startsWith("http", true)
                || protocol.startsWith("javascript", true)
                || protocol.startsWith("file", true)))
    }

    /**
     * Exits on a null view, a null URL or about:blank. Any Throwable raised while parsing or
     * launching, such as an unparsable URI or no matching activity, is swallowed.
     */
    fun openIntentUrl(view: WebView?, url: String?) {
        if (view == null) return
        if (url == null) return
        if ("about:blank" == url) return

        try {
            // URLs with this one scheme prefix are neither launched nor allowed to close the
            // parent.
            if (!url.startsWith("naversearchapp://addshortcut")) {
                // When no web page has been recorded yet, the external link is treated as the
                // first navigation and the parent is closed.
                if (pendingUrl == null || pendingUrl!!.isBlank()) {
                    parent.handleClose()
                }
                val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                // With the component and selector cleared, the target activity comes from intent
                // resolution rather than from a class named in the URL.
                intent.component = null
                intent.selector = null

                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                parent.context?.startActivity(intent)
            }
        } catch (ignored: Throwable) {
        }
    }

    /**
     * Returns true to consume about:blank and any non-web URL, which is handed to openIntentUrl. A
     * web URL is recorded and returns false so the WebView loads it; a null or empty URL also
     * returns false.
     */
    fun handleUrlOverride(view: WebView?, url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        return if ("about:blank" == url) {
            true
        } else if (!isWebUrl(url)) {
            openIntentUrl(view, url)
            true
        } else {
            pendingUrl = url
            false
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (isWebUrl(url)) {
            parent.notifyPageChanged(url, false)
        }
    }

    /**
     * A non-web URL is launched as an intent and the method returns early, so super is not called
     * for it. A web URL is reported with true here, while onPageFinished reports it with false.
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        if (!url.isNullOrEmpty()) {
            if ("about:blank" == url) {
                return
            } else if (!isWebUrl(url)) {
                openIntentUrl(view, url)
                return
            } else {
                pendingUrl = url
                parent.notifyPageChanged(url, true)
            }
        }
        super.onPageStarted(view, url, favicon)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, e: WebResourceError?) {
        super.onReceivedError(view, request, e)
        // Only this error code triggers a retry of the request URL as an intent.
        if (e?.errorCode == -10) {
            val u = request?.url?.toString()
            if (!TextUtils.isEmpty(u)) {
                openIntentUrl(view, request?.url?.toString())
            }
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // Set to null after the first cancel, so a positive action followed by a dismiss cancels
        // the handler only once.
        var pendingHandler = handler
        val activity = parent.context.fragmentActivity
        // Without a host activity no dialog can be shown, so the load is cancelled at once.
        if (activity == null) {
            handler?.cancel()
            return
        }

        NbtDialog.newInstance(
            Attributes(
                buttonType = DialogStyle.TWO,
                titleTextRes = when (error?.primaryError) {
                    SslError.SSL_IDMISMATCH -> R.string.ssl_idmismatch
                    SslError.SSL_UNTRUSTED -> R.string.ssl_untrusted
                    SslError.SSL_EXPIRED -> R.string.ssl_expired
                    SslError.SSL_NOTYETVALID -> R.string.ssl_notyetvalid
                    SslError.SSL_DATE_INVALID -> R.string.ssl_date_invalid
                    else -> R.string.ssl_invalid
                },
                bodyTextRes = R.string.ssl_invalid_message,
                secondaryButtonTextRes = R.string.btn_cancel,
                primaryButtonTextRes = R.string.btn_ok,
            )
        ).apply {
            // An untrusted certificate is never accepted: either button cancels the load.
            setPositiveAction {
                pendingHandler?.cancel()
                pendingHandler = null
            }

            setDismissAction {
                pendingHandler?.cancel()
                pendingHandler = null
            }
        }.also {
            val context = parent.context
            it.showIn(context)
        }
    }

    /**
     * Only a view whose id is -1 and a non-blank, non-web URL get past these checks; every other
     * case is handled by super.
     */
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        if (view == null || view.id != -1) {
            return super.shouldInterceptRequest(view, request)
        }
        val url: String = request?.url?.toString() ?: return super.shouldInterceptRequest(view, request)
        if (url.isEmpty() || "about:blank" == url || isWebUrl(url)) {
            return super.shouldInterceptRequest(view, request)
        }
        val activity = parent.context.fragmentActivity
        // WebView calls this method off the UI thread, so stopLoading is posted to the UI thread.
        // The 500 ms sleep then holds this request while the stop takes effect, and returning null
        // leaves the resource to WebView.
        activity?.runOnUiThread { view.stopLoading() }
        try {
            Thread.sleep(500)
        } catch (ignored: Throwable) {
        }

        return null
    }

    /**
     * Both overloads go through handleUrlOverride, and super is consulted only when it returns
     * false.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return handleUrlOverride(
            view,
            request?.url?.toString()
        ) || super.shouldOverrideUrlLoading(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return handleUrlOverride(view, url) || super.shouldOverrideUrlLoading(view, url)
    }

    override fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message?) {
        // Form data is always resent, without asking the user.
        resend?.sendToTarget()
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        try {
            super.onLoadResource(view, url)
        } catch (ignored: Throwable) {
        }
    }

    override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?) {
        try {
            super.onReceivedHttpAuthRequest(view, handler, host, realm)
        } catch (ignored: Throwable) {
        }

    }
}

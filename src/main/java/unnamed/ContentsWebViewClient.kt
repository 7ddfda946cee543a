/*
 * Routes WebView navigation between in-view loading and external apps, and handles SSL errors.
 * Navigation hooks, page-start and error callbacks all classify the URL by its scheme: http,
 * javascript and file schemes load in the WebView and are reported to the owning ContentsWebView,
 * and other schemes are handed to an Intent. Each hook returns early for about:blank. The shared
 * pendingUrl records the last URL accepted for in-view loading, which decides whether leaving for
 * an external app first closes or steps back the content view.
 */
package unnamed

import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.braroto.common.util.dialog.Attributes
import com.braroto.common.util.dialog.NbtDialog
import com.braroto.contents.webview.ContentsWebView
import com.braroto.moves.R

class ContentsWebViewClient(private val contentsWebView: ContentsWebView) : WebViewClient() {

    /**
     * Set only to non-empty, supported URLs, in handleUrl and onPageStarted, and never cleared
     * here, so once any page has started it stays non-blank.
     */
    private var pendingUrl: String? = null

    private fun isSupportedScheme(url: String?) =
        url?.split(":")?.get(0).orEmpty().let() {
            !it.isBlank() && (it.startsWith("http", true) || it.startsWith("javascript", true) || it.startsWith(
                "file",
                true
            ))
        }

    /**
     * Ignores about:blank and one fixed addshortcut prefix. Clearing component and selector makes
     * the parsed Intent resolve only through its action and data, not through a class named inside
     * the URI. NEW_TASK is needed when the context is not an Activity.
     */
    private fun openExternalIntent(webView: WebView?, url: String?) {
        try {
            if (null != webView && null != url && "about:blank" != url) {
                if (!url.startsWith("naversearchapp://addshortcut")) {
                    if (pendingUrl.isNullOrBlank()) {
                        // Taken only before any in-view page has been accepted.
                        contentsWebView.closeOrGoBack()
                    }
                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME).apply {
                        component = null
                        selector = null
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    contentsWebView.context?.startActivity(intent)
                }
            }
        } catch (e: Throwable) {
            // A malformed URI or a missing handler is ignored
        }
    }

    /**
     * Returning true consumes the navigation so the WebView does not load it. Only supported
     * schemes return false and become pendingUrl, and an empty URL falls through to default
     * handling.
     */
    private fun handleUrl(webView: WebView?, url: String?): Boolean {
        return if (url.isNullOrEmpty()) false
        else if ("about:blank" == url) {
            true
        } else if (!isSupportedScheme(url)) {
            openExternalIntent(webView, url)
            true
        } else {
            pendingUrl = url
            false
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Reports the finished load with false, the counterpart of the true sent from
        // onPageStarted.
        if (url?.let { isSupportedScheme(it) } == true) {
            contentsWebView.notifyPageChanged(url, false)
        }
    }

    override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
        // An empty URL skips the notification but still reaches super. about:blank and external
        // schemes return before super is called.
        if (url.isNullOrEmpty()) {
        } else if ("about:blank" == url) {
            return
        } else if (!isSupportedScheme(url)) {
            openExternalIntent(webView, url)
            return
        } else {
            pendingUrl = url
            contentsWebView.notifyPageChanged(url, true)
        }
        super.onPageStarted(webView, url, favicon)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // A scheme the WebView could not load is retried as an external Intent, using the request
        // URL.
        if (null != error && error.errorCode == ERROR_UNSUPPORTED_SCHEME) {
            if (!TextUtils.isEmpty(request?.url?.toString())) openExternalIntent(
                view,
                request?.url?.toString()
            )
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        var stillHandler: SslErrorHandler? = handler

        // Without a hosting activity no dialog can be shown, so the load is cancelled at once.
        contentsWebView.context.getFragmentActivity()
            ?: let {
                handler?.cancel()
                return
            }

        // Picks the dialog title from the primary error. For example, SSL_EXPIRED gives
        // ssl_expired, and a null or unlisted error gives ssl_invalid.
        val resId = when (error?.primaryError) {
            SslError.SSL_NOTYETVALID -> R.string.ssl_notyetvalid
            SslError.SSL_EXPIRED -> R.string.ssl_expired
            SslError.SSL_IDMISMATCH -> R.string.ssl_idmismatch
            SslError.SSL_UNTRUSTED -> R.string.ssl_untrusted
            SslError.SSL_DATE_INVALID -> R.string.ssl_date_invalid
            else -> R.string.ssl_invalid
        }

        val dialog = NbtDialog
            .newInstance(
                Attributes(
                    buttonType = DialogStyle.TWO,
                    titleTextRes = resId,
                    bodyTextRes = R.string.ssl_invalid_message,
                    secondaryButtonTextRes = R.string.btn_cancel,
                    primaryButtonTextRes = R.string.btn_ok
                )
            )
        // An untrusted certificate is never accepted: either button cancels the load.
        dialog.setPositiveAction {
            stillHandler?.cancel()
            stillHandler = null
        }
        dialog.setDismissAction {
            stillHandler?.cancel()
            stillHandler = null
        }
        dialog.showIn(contentsWebView.context)
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        // Applies only to WebViews without an id. This callback runs off the UI thread, so
        // stopLoading is posted to the UI thread. The request is then held for 500 ms before null
        // lets default loading go on.
        if (null != view && view.id == View.NO_ID) {
            val urlString = request?.url?.toString()
            if (urlString.isNullOrEmpty() || "about:blank" == urlString) {
            } else if (!isSupportedScheme(urlString)) {
                contentsWebView.context.getFragmentActivity()?.runOnUiThread {
                    view.stopLoading()
                }
                try {
                    Thread.sleep(500)
                } catch (e: Throwable) {
                }
                return null
            }
        }
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // handleUrl decides first, and super is only consulted when the URL is to load in the
        // view.
        return handleUrl(view, request?.url?.toString()) || super.shouldOverrideUrlLoading(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return handleUrl(view, url) || super.shouldOverrideUrlLoading(view, url)
    }

    override fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message?) {
        // Always resends the form data without asking the user.
        resend?.sendToTarget()
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        try {
            // Any exception from the default handling is swallowed.
            super.onLoadResource(view, url)
        } catch (e: Throwable) {
        }
    }

    override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?) {
        try {
            super.onReceivedHttpAuthRequest(view, handler, host, realm)
        } catch (e: Throwable) {
        }
    }
}

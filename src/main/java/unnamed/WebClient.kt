package unnamed

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView

/**
 * The web view client of the app's web dialogs: tells its listener when a page starts, finishes
 * or fails (the dialog shows and hides its spinner), and recovers from a killed renderer as
 * SafeWebViewClient does.
 */
internal class WebClient : SafeWebViewClient() {

    interface Listener {
        fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?)
        fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?)
        fun onPageFinished(view: WebView?, url: String?)
        fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, e: SslError?)
    }

    private var listener: Listener? = null

    /** The name under which the page reaches the dialog's JavaScript interface. */
    private var jsInterfaceName: String? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setInterfaceName(name: String?) {
        jsInterfaceName = name
    }

    /** The web view this client serves; it is dropped if its renderer is killed. */
    fun attachWebView(webView: WebView) {
        this.webView = webView
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        listener?.onPageStarted(view, url, favicon)
    }

    @Deprecated("Deprecated in Java")
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        listener?.onReceivedError(view, errorCode, description, failingUrl)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        listener?.onPageFinished(view, url)
    }

    /** The page is not loaded over a bad certificate (super cancels); the listener is told. */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        super.onReceivedSslError(view, handler, error)
        listener?.onReceivedSslError(view, handler, error)
    }
}

/*
 * Wraps a single WebView in a white FrameLayout and configures its settings, cookies, two
 * JavaScript bridges and its page and chrome clients, all in the init block. The host assigns the
 * nullable callback properties, and the bridges and clients reach them through lambdas that read
 * those properties at call time. When chromeClient reports an open child window (currentWebView)
 * or a custom view, the url, loadUrl, back-key and close paths act on that target first. The
 * companion object holds one file-chooser callback shared by every instance, and onActivityResult
 * delivers the result to it and then clears it.
 */
package com.quatavo.ui.webview

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.collection.ArrayMap
import com.braroto.quatavo.util.GsonUtils
import unnamed.AppConfigStore2
import unnamed.ActivityActions
import unnamed.QuatavoChromeClient
import unnamed.QuatavoWebViewClient
import unnamed.LogBox
import unnamed.UserStore
import unnamed.SharedWebViewBridge
import unnamed.QuatavoAppBridge
import unnamed.activity
import unnamed.fragmentActivity

class QuatavoWebView : FrameLayout {

    companion object {
        /**
         * A single static slot for all instances: a newer chooser overwrites an older one, and
         * onActivityResult, destroyWebView and onDetachedFromWindow each reset it to null.
         */
        private var fileChooserCallback: ValueCallback<Array<Uri>>? = null

        fun fetchFileChooserCallback(): ValueCallback<Array<Uri>>? = fileChooserCallback

        fun storeFileChooserCallback(callback: ValueCallback<Array<Uri>>?) {
            fileChooserCallback = callback
        }

        /**
         * parseResult turns the result code and data intent into the Uri array for the page, which
         * may be null when nothing was picked.
         */
        fun onActivityResult(result: ActivityResult?) {
            if (null != result) {
                val cb = fetchFileChooserCallback()
                if (null != cb) {
                    cb.onReceiveValue(
                        WebChromeClient.FileChooserParams.parseResult(
                            result.resultCode,
                            result.data
                        )
                    )
                }
            }
            // The slot is cleared even when result or the callback is null, so a callback receives
            // at most one value and a later chooser never sees a stale one.
            storeFileChooserCallback(null)
        }

        /**
         * Returns false for ACTION_DOWN, so only the key-up acts. For back, the order is: step
         * back inside this view, then close a child window, then pass back to the activity.
         */
        private fun handleKeyEvent(webView: QuatavoWebView, v: View, keyCode: Int, event: KeyEvent): Boolean {
            // Without a FragmentActivity behind the context, no key is consumed.
            val activity = webView.context.fragmentActivity ?: return false

            if (event.action == KeyEvent.ACTION_DOWN) {
                return false
            }

            return when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    when {
                        webView.hasBackTarget() -> webView.goBackOrClose()
                        webView.isWindowWebView -> webView.chromeClient?.closeCurrentWebView()
                        else -> activity.onBackPressed()
                    }
                    return true
                }
                else -> false
            }
        }
    }


    val webView: WebView = WebView(context)

    private var isWindowWebView = false
    /**
     * The setter also installs the client on the inner WebView, so the field and the active client
     * stay the same object.
     */
    var webViewClient: QuatavoWebViewClient? = null ; set(value) {
        field = value
        webView.webViewClient = value
    }
    var chromeClient: QuatavoChromeClient? = null ; set(value) {
        field = value
        webView.webChromeClient = value
    }


    init {
        setBackgroundColor(Color.WHITE)
        addView(webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        webView.settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            setSupportMultipleWindows(true)
            loadWithOverviewMode = true
            useWideViewPort = true
            databaseEnabled = true
            domStorageEnabled = true
            textZoom = 100

            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        // These cookie settings apply to the process-wide CookieManager. The third-party cookie
        // setting is made for this WebView.
        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            setAcceptThirdPartyCookies(webView, true)
        }
        webView.settings.apply {
            allowFileAccess = true
            allowContentAccess = true
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            builtInZoomControls = true
            displayZoomControls = false
            setGeolocationEnabled(true)
        }
        isVerticalScrollBarEnabled = true
        isScrollbarFadingEnabled = true
        scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY

        WebView.setWebContentsDebuggingEnabled(false)

        // Appends a suffix to the platform's default user agent and does not replace it.
        webView.settings.userAgentString += " moves/5.93.0"
        // refreshToken and refreshUser pass the host a continuation. When the host invokes it, the
        // current token or the user as JSON is pushed into the page through a JavaScript resolve
        // function, with the value placed inside single quotes.
        addJsInterface(
            QuatavoAppBridge(context, this, trackEvent = { eventType, action, extra -> trackEvent?.invoke(eventType, action, extra) },
                refreshToken = {
                    refreshToken?.invoke {
                        try {
                            loadUrl("javascript:refreshTokenResolve('${UserStore.accessToken}')")
                        } catch (e: Exception) {
                            LogBox.error(throwable = e)
                        }
                    }
                },
                refreshUser = {
                    refreshUser?.invoke {
                        try {
                            loadUrl("javascript:refreshUserResolve('${GsonUtils.gson.toJson(UserStore.getUser())}')")
                        } catch (e: Exception) {
                            LogBox.error(throwable = e)
                        }
                    }
                },
                fullscreen = { fullscreen?.invoke(it) },
                headerVisibility = { headerVisibility?.invoke(it) },
                themeColor = { themeColor?.invoke(it) },
                shareKakao = { templateId, templateArgs, buttonTexts, onSuccess, onError ->
                    shareKakao?.invoke(templateId, templateArgs, buttonTexts, onSuccess, onError)
                }), "quatavoApp"
        )
        addJsInterface(SharedWebViewBridge(context, this, ActivityActions(this.activity)), "SharedWebView")
        webViewClient = QuatavoWebViewClient(this)
        chromeClient = QuatavoChromeClient(
            this,
            close = { onClosed?.invoke() },
            fullscreen = { isFullscreen: Boolean -> onFullscreen?.invoke(isFullscreen) },
            receivedTitle = { title: String? -> onReceivedTitle?.invoke(title) }
        )

        webView.setOnKeyListener { v, keyCode, event -> handleKeyEvent(this, v, keyCode, event) }
    }

    /**
     * Marks the view as a child window, so an unhandled back key closes it through chromeClient
     * and does not reach the activity. The init block runs before this body, while the flag is
     * still false.
     */
    constructor(context: Context, isWindowWebView: Boolean) : super(context) {
        this.isWindowWebView = isWindowWebView
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun addJsInterface(any: Any, name: String) {
        webView.addJavascriptInterface(any, name)
    }

    /**
     * True when a child window other than this view is open, when a custom view is shown, or when
     * the inner WebView has history.
     */
    fun hasBackTarget(): Boolean =
        (chromeClient?.currentWebView != null && chromeClient?.currentWebView != this) ||
                (chromeClient?.customView != null) ||
                (webView.canGoBack())

    /**
     * Only the callbacks listed here are reset. Any others keep their values.
     */
    fun clearCallbacks() {
        onPageChanged = null
        onProgressChanged = null
        onFocusNodeHref = null
        onClosed = null
        onFullscreen = null
        onReceivedTitle = null
        onCreateWindow = null
        trackEvent = null
        onRightLabelClick = null
        themeColor = null
        refreshToken = null
        onProgress = null
    }

    var onPageChanged: ((url: String?, enabledBackButton: Boolean) -> Unit)? = null
    var onProgressChanged: ((progress: Int) -> Unit)? = null
    var onFocusNodeHref: ((url: String) -> Unit)? = null
    var onClosed: (() -> Unit)? = null
    var onFullscreen: ((fullscreen: Boolean) -> Unit)? = null
    var onReceivedTitle: ((title: String?) -> Unit)? = null
    var onCreateWindow: ((url: String) -> Unit)? = null
    var trackEvent: ((eventType: String, action: String?, extra: Array<out Any?>) -> Unit)? = null
    var onRightLabelClick: ((eventType: String, action: String) -> Unit)? = null
    var themeColor: ((color: String?) -> Unit)? = null
    /**
     * The host receives a function to call once a new token is ready. See the bridge wiring in
     * init.
     */
    var refreshToken: ((() -> Unit) -> Unit)? = null
    var refreshUser: ((() -> Unit) -> Unit)? = null
    var onProgress: ((isProgress: Boolean) -> Unit)? = null
    var fullscreen: ((Boolean) -> Unit)? = null
    var headerVisibility: ((Boolean) -> Unit)? = null
    var shareKakao: ((templateId: Long?, templateArgs: Map<String, String>?, buttonTexts: Map<String, String>?, onSuccess: () -> Unit, onError: (String?) -> Unit) -> Unit)? = null

    /**
     * Reports the open child window's address when there is one, so it can differ from this view's
     * own page.
     */
    val url: String?
        get() = (chromeClient?.currentWebView?.webView ?: webView).url

    /**
     * Read once per instance, on first injection, and cached for the life of the view.
     */
    private val webViewScript: String? by lazy { AppConfigStore2.getWebViewScript() }
    private val quatavoAppJs: String? by lazy { AppConfigStore2.getQuatavoWebViewScript() }

    /**
     * Cancels any JavaScript dialog still waiting for an answer. It runs before every load, back
     * step, detach and destroy, so no dialog result outlives its page.
     */
    fun cancelPendingDialog() {
        chromeClient?.pendingJsResult?.cancel()
        chromeClient?.pendingJsResult = null
    }

    /**
     * A child window is closed first, and onClosed fires only when none is open.
     */
    fun handleClose() {
        if (chromeClient?.currentWebView != null) {
            chromeClient?.closeCurrentWebView()
        } else {
            onClosed?.invoke()
        }
    }

    /**
     * Callbacks are cleared before destroy, so nothing calls the host afterwards. The view should
     * not be used once this has run.
     */
    fun destroyWebView() {
        cancelPendingDialog()
        clearCallbacks()
        fileChooserCallback = null
        webView.destroy()
    }

    /**
     * Unlike the key handler, this goes back through the page's own history.back() rather than
     * WebView.goBack(). When nothing is left to undo, the host is told to close.
     */
    fun goBackOrClose() {
        cancelPendingDialog()
        val currentWebView: QuatavoWebView? = chromeClient?.currentWebView
        when {
            currentWebView != null -> {
                // The child window steps back if it can, and otherwise is closed.
                if (currentWebView.hasBackTarget()) currentWebView.webView.goBack()
                else chromeClient?.closeCurrentWebView()
            }
            chromeClient?.customView != null -> {
                chromeClient?.onHideCustomView()
            }
            webView.canGoBack() -> loadUrl("javascript:history.back();")
            else -> onClosed?.invoke()
        }
    }

    /**
     * The general script is skipped when null or blank. The app script is loaded whatever its
     * value.
     */
    fun injectScripts() {
        webViewScript?.takeUnless { it.isBlank() }?.let { loadUrl("javascript:$webViewScript") }
        loadUrl("javascript:$quatavoAppJs")
    }

    fun loadUrl(url: String, extraHeaders: ArrayMap<String, String>? = null) {
        val url = url.trim().toString()
        LogBox.info(message = url)
        cancelPendingDialog()
        when {
            // Addresses without a known scheme are loaded over http://
            !url.startsWith("file://")
                    && !url.startsWith("javascript:", ignoreCase = true)
                    && !url.startsWith("http://")
                    && !url.startsWith("https://") -> loadUrl("http://$url", extraHeaders)
            else -> try {
                (chromeClient?.currentWebView?.webView ?: webView).loadUrl(url, extraHeaders ?: ArrayMap())
            } catch (e: Throwable) {
                LogBox.error(throwable = e)
            }
        }
    }

    fun notifyPageChanged(url: String?, enabledBackButton: Boolean) {
        onPageChanged?.invoke(url, enabledBackButton)
        // Scripts are injected again only when enabledBackButton is true.
        if (enabledBackButton) injectScripts()
    }

    /**
     * A pending dialog and the shared chooser callback are dropped whenever the view leaves the
     * window, even if it is attached again later.
     */
    override fun onDetachedFromWindow() {
        cancelPendingDialog()
        fileChooserCallback = null
        super.onDetachedFromWindow()
    }

    fun pauseWebView() {
        try {
            // pauseTimers pauses JavaScript timers for every WebView in the process, not only this
            // one. resumeWebView undoes it in the reverse order.
            webView.apply { onPause();pauseTimers();clearFocus() }
        } catch (e: Exception) {
            LogBox.error(throwable = e)
        }
    }

    fun resumeWebView() {
        try {
            webView.apply { resumeTimers();onResume() }
        } catch (e: Exception) {
            LogBox.error(throwable = e)
        }
    }

    /**
     * The colour is also applied to the inner WebView, so the white set in init covers both while
     * pages load.
     */
    override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
        webView.setBackgroundColor(color)
    }
}

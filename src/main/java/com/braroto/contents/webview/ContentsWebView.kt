/*
 * Wraps a WebView in a FrameLayout, configures it the same way in each constructor, and forwards
 * its events to nullable listener properties that the host sets and clearListeners resets. Back
 * handling, getUrl and loadUrl first ask chromeClient for a current window view. If there is one,
 * the action goes to that popup's WebView; otherwise it goes to this one. A tracked page change
 * reported through notifyPageChanged runs injectScripts, which feeds a config script and a
 * raw-resource script in as javascript: URLs. destroyView and onDetachedFromWindow cancel any
 * pending dialog result and drop the upload callback shared by all instances.
 */
package com.braroto.contents.webview

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.collection.ArrayMap
import unnamed.ContentsChromeClient
import unnamed.ContentsWebViewClient
import unnamed.LogBox
import unnamed.WebAppInterface
import unnamed.createAppConfigScript
import unnamed.getFragmentActivity

class ContentsWebView : FrameLayout {

    /**
     * The companion is shared by every ContentsWebView, so destroyView or onDetachedFromWindow on
     * any instance clears a callback that another instance may have set.
     */
    companion object {
        /**
         *  파일 업로드(file chooser) 결과를 전달받는 콜백.
         */
        private var fileUploadCallback: ValueCallback<Array<Uri>>? = null

        /**
         * The field is private, so this is the only way to set it; the last caller replaces any
         * earlier callback.
         */
        fun setUploadCallback(callback: ValueCallback<Array<Uri>>?) {
            fileUploadCallback = callback
        }
    }

    // ═════════════════════════════════════════════════════════
    //  public 리스너
    // ═════════════════════════════════════════════════════════

    var onPageChanged: ((url: String, shouldTrack: Boolean) -> Unit)? = null
    var onProgressChanged: ((progress: Int) -> Unit)? = null
    var onFocusNodeHref: ((href: String) -> Unit)? = null
    /**
     * Invoked by closeOrGoBack and goBackOrHide when nothing is left to close, and through the
     * close lambda passed to the chrome client.
     */
    var onClosed: (() -> Unit)? = null
    var onFullscreen: ((isFullscreen: Boolean) -> Unit)? = null
    var onReceivedTitle: ((title: String) -> Unit)? = null
    var onCreateWindow: ((url: String) -> Unit)? = null

    var onTrackEvent: ((action: String, values: Array<Any?>?) -> Unit)? = null
    var onRightLabelClick: ((id: String, url: String?) -> Unit)? = null
    var onThemeColor: ((color: String) -> Unit)? = null
    var onRefreshToken: ((url: String) -> Unit)? = null
    var onProgress: ((isShow: Boolean) -> Unit)? = null

    // ── 내부 리스너 clear ──
    fun clearListeners() {
        // Resets every listener declared above, so each later ?.invoke does nothing until the host
        // assigns new ones.
        onPageChanged = null
        onProgressChanged = null
        onFocusNodeHref = null
        onClosed = null
        onFullscreen = null
        onReceivedTitle = null
        onCreateWindow = null

        onTrackEvent = null
        onRightLabelClick = null
        onThemeColor = null
        onRefreshToken = null
        onProgress = null
    }

    // ═════════════════════════════════════════════════════════
    //  내부 핵심 모듈
    // ═════════════════════════════════════════════════════════

    val webView: WebView

    /**
     * Assigned only through setWebViewClient, which every constructor calls; reading it before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var webViewClient: ContentsWebViewClient
        private set

    lateinit var chromeClient: ContentsChromeClient
        private set

    // ── 내부 상태 ──
    private val appConfigScript: String? by lazy {
        // Built on first use in injectScripts; a null or blank result makes injectScripts skip it.
        createAppConfigScript()
    }

    /**
     * The raw resource is read once on first injection and cached for this view's lifetime; later
     * injections reuse the same text.
     */
    private val quatavoAppJs: String by lazy {
        resources.openRawResource(com.braroto.moves.R.raw.contents_web_app)
            .bufferedReader().use { it.readText() }
    }

    /**
     * Only the first constructor can set this to true; views inflated from XML keep false, so
     * their Back key never closes a window through chromeClient.
     */
    private var isWindowWebView = false

    // ═════════════════════════════════════════════════════════
    //  Constructors
    // ═════════════════════════════════════════════════════════

    constructor(context: Context, isWindowWebView: Boolean) : super(context) {
        // Assigned first because webView is a val and every setting below goes through it; the
        // MATCH_PARENT params make it fill this frame.
        webView = WebView(getContext()).also { addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)) }
        webView.settings.javaScriptEnabled                  = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true   // window.open() 허용
        webView.settings.setSupportMultipleWindows(true)        // target="_blank" 처리 / window.open() 콜백 수신
        webView.settings.loadWithOverviewMode               = true    // 페이지 줌을 맞춤
        webView.settings.useWideViewPort                    = true    // viewport meta tag 사용
        webView.settings.databaseEnabled                    = true

        webView.settings.domStorageEnabled                  = true
        webView.settings.textZoom                           = 100
        webView.settings.mixedContentMode                   = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webView.settings.builtInZoomControls                = true
        webView.settings.displayZoomControls                = false
        webView.settings.setGeolocationEnabled(true)
        this.isVerticalScrollBarEnabled                     = true     // 스크롤바 표시
        this.isScrollbarFadingEnabled                       = true
        this.scrollBarStyle                                 = SCROLLBARS_OUTSIDE_OVERLAY
        // This is a static WebView switch, so it applies to every WebView in the process, not only
        // this one.
        WebView.setWebContentsDebuggingEnabled(false)
        // Each new WebView starts from its own default user agent, so building another instance
        // does not repeat the suffix.
        webView.settings.userAgentString = webView.settings.userAgentString + " moves/5.93.0"
        // Page JavaScript reaches WebAppInterface under the global name quatavoApp; the interface
        // gets this wrapper rather than the inner WebView.
        addJsInterface(WebAppInterface(getContext(), this), "quatavoApp")
        setWebViewClient(ContentsWebViewClient(this))
        // The lambdas read the listener properties when they fire, so listeners assigned after
        // construction still receive close, fullscreen and title events.
        setChromeClient(ContentsChromeClient(this,
            { onClosed?.invoke() },
            { onFullscreen?.invoke(it) },
            { onReceivedTitle?.invoke(it) }))
        // Registered after setChromeClient because handleKey reads chromeClient through
        // hasBackHistory and closeWindow.
        webView.setOnKeyListener(::handleKey)
        this.isWindowWebView = isWindowWebView
    }

    /**
     * Repeats the first constructor's setup without the isWindowWebView flag; a settings change
     * has to be made in all three constructors.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        webView = WebView(getContext()).also { addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)) }
        webView.settings.javaScriptEnabled                  = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true   // window.open() 허용
        webView.settings.setSupportMultipleWindows(true)        // target="_blank" 처리 / window.open() 콜백 수신
        webView.settings.loadWithOverviewMode               = true    // 페이지 줌을 맞춤
        webView.settings.useWideViewPort                    = true    // viewport meta tag 사용
        webView.settings.databaseEnabled                    = true

        webView.settings.domStorageEnabled                  = true
        webView.settings.textZoom                           = 100
        webView.settings.mixedContentMode                   = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webView.settings.builtInZoomControls                = true
        webView.settings.displayZoomControls                = false
        webView.settings.setGeolocationEnabled(true)
        this.isVerticalScrollBarEnabled                     = true     // 스크롤바 표시
        this.isScrollbarFadingEnabled                       = true
        this.scrollBarStyle                                 = SCROLLBARS_OUTSIDE_OVERLAY
        WebView.setWebContentsDebuggingEnabled(false)
        webView.settings.userAgentString = webView.settings.userAgentString + " moves/5.93.0"
        addJsInterface(WebAppInterface(getContext(), this), "quatavoApp")
        setWebViewClient(ContentsWebViewClient(this))
        setChromeClient(ContentsChromeClient(this,
            { onClosed?.invoke() },
            { onFullscreen?.invoke(it) },
            { onReceivedTitle?.invoke(it) }))
        webView.setOnKeyListener(::handleKey)
    }

    /**
     * Same setup as the other constructors; isWindowWebView stays false.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        webView = WebView(getContext()).also { addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)) }
        webView.settings.javaScriptEnabled                  = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true   // window.open() 허용
        webView.settings.setSupportMultipleWindows(true)        // target="_blank" 처리 / window.open() 콜백 수신
        webView.settings.loadWithOverviewMode               = true    // 페이지 줌을 맞춤
        webView.settings.useWideViewPort                    = true    // viewport meta tag 사용
        webView.settings.databaseEnabled                    = true

        webView.settings.domStorageEnabled                  = true
        webView.settings.textZoom                           = 100
        webView.settings.mixedContentMode                   = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webView.settings.builtInZoomControls                = true
        webView.settings.displayZoomControls                = false
        webView.settings.setGeolocationEnabled(true)
        this.isVerticalScrollBarEnabled                     = true     // 스크롤바 표시
        this.isScrollbarFadingEnabled                       = true
        this.scrollBarStyle                                 = SCROLLBARS_OUTSIDE_OVERLAY
        WebView.setWebContentsDebuggingEnabled(false)
        webView.settings.userAgentString = webView.settings.userAgentString + " moves/5.93.0"
        addJsInterface(WebAppInterface(getContext(), this), "quatavoApp")
        setWebViewClient(ContentsWebViewClient(this))
        setChromeClient(ContentsChromeClient(this,
            { onClosed?.invoke() },
            { onFullscreen?.invoke(it) },
            { onReceivedTitle?.invoke(it) }))
        webView.setOnKeyListener(::handleKey)
    }

    // ═════════════════════════════════════════════════════════
    //  Key Events
    // ═════════════════════════════════════════════════════════

    private fun handleKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // With no fragment activity, the key goes back to the WebView unhandled. This check runs
        // before the action filter.
        val activity = getFragmentActivity(getContext()) ?: return false

        // 뒤로가기는 키를 뗄 때 한 번만 처리
        if (event.action == KeyEvent.ACTION_DOWN) return false

        // ACTION_DOWN has already returned false, so a Back press and release reaches this branch
        // once, on key up.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Open history, a popup or a custom view is handled first. Next, a window webview
            // closes itself. Only when neither applies does the activity get the back press.
            when {
                hasBackHistory() -> goBackOrHide()
                isWindowWebView -> chromeClient.closeWindow()
                else -> activity.onBackPressed()
            }
            // The key is consumed in every branch, so the WebView never sees Back on its own.
            return true
        }

        return false
    }

    // ═════════════════════════════════════════════════════════
    //  WebView Actions
    // ═════════════════════════════════════════════════════════

    fun addJsInterface(webViewInterface: Any, name: String) {
        webView.addJavascriptInterface(webViewInterface, name)
    }

    /**
     * The popup check excludes this, so a view that is itself the current window does not count
     * itself as history.
     */
    fun hasBackHistory(): Boolean {
        val hasWindowView = chromeClient.currentWindowView() != null && chromeClient.currentWindowView() != this
        val hasCustomView = chromeClient.customView() != null
        return hasWindowView || hasCustomView || webView.canGoBack()
    }

    /**
     * Cancelling the pending result unblocks a waiting page dialog; resetting it to null makes a
     * second call a no-op.
     */
    fun dismissPendingDialog() {
        val result = chromeClient.pendingResult()
        result?.cancel()
        chromeClient.setPendingResult(null)
    }

    /**
     * While a popup is open this returns the popup's URL, not this view's.
     */
    fun getUrl(): String? {
        return (chromeClient.currentWindowView()?.webView ?: webView).url
    }

    /**
     * Unlike goBackOrHide, this ignores history and closes the popup or reports a close straight
     * away.
     */
    fun closeOrGoBack() {
        if (chromeClient.currentWindowView() != null)
            chromeClient.closeWindow()
        else
            onClosed?.invoke()
    }

    /**
     * The dialog and listeners are cleared before destroy, so no listener is reached from here on;
     * the WebView is unusable afterwards.
     */
    fun destroyView() {
        dismissPendingDialog()
        clearListeners()
        fileUploadCallback = null
        webView.destroy()
    }

    /**
     * Order of precedence: popup history, popup close, custom view hide, own history, then
     * onClosed. For example, an open popup with no history is closed, and this view stays on its
     * page.
     */
    fun goBackOrHide() {
        dismissPendingDialog()

        val cw = chromeClient.currentWindowView()
        when {
            cw != null -> {
                // cw.hasBackHistory checks the popup's own chromeClient, windows and history.
                if (cw.hasBackHistory()) cw.webView.goBack()
                else chromeClient.closeWindow()
            }
            chromeClient.customView() != null -> chromeClient.onHideCustomView()
            // cw is null in this branch, so loadUrl targets this view's WebView and history.back
            // runs in the page itself.
            webView.canGoBack() -> loadUrl("javascript:history.back();")
            else -> onClosed?.invoke()
        }
    }

    /**
     * Both scripts go through loadUrl, so while a popup is open they run in the popup's WebView.
     */
    fun injectScripts() {
        if (!appConfigScript.isNullOrBlank()) loadUrl("javascript:$appConfigScript")
        loadUrl("javascript:$quatavoAppJs")
    }

    fun loadUrl(url: String, extraHeaders: ArrayMap<String, String>? = null) {
        val u = url.trim()
        LogBox.info(u)
        dismissPendingDialog()
        if (u.startsWith("file://") || u.startsWith("javascript:", true)
            || u.startsWith("http://") || u.startsWith("https://")) {
            try {
                val wv = chromeClient.currentWindowView()?.webView ?: webView
                if (extraHeaders != null)
                {
                    // Passing a null map is never done; a missing header map becomes an empty
                    // ArrayMap below.
                    wv.loadUrl(u, extraHeaders)
                }
                else
                {
                    wv.loadUrl(u, ArrayMap())
                }

            } catch (e: Throwable) {
                // Load failures are logged and swallowed, so callers never see an exception.
                LogBox.error(throwable = e)
            }
        } else {
            loadUrl("http://$u", extraHeaders)
        }
    }

    /**
     * The listener runs before injection, and untracked page changes get no scripts.
     */
    fun notifyPageChanged(url: String, shouldTrack: Boolean) {
        onPageChanged?.invoke(url, shouldTrack)
        if (shouldTrack) injectScripts()
    }

    /**
     * pauseTimers is global for WebView, so this also halts JavaScript timers in every other
     * WebView in the process.
     */
    fun pauseWebView() {
        try {
            webView.onPause(); webView.pauseTimers(); webView.clearFocus()
        } catch (e: Exception) {
            LogBox.error(throwable = e)
        }
    }

    /**
     * The WebView itself is not destroyed here; only the pending dialog and the shared upload
     * callback are released.
     */
    public override fun onDetachedFromWindow() {
        dismissPendingDialog()
        fileUploadCallback = null
        super.onDetachedFromWindow()
    }

    fun resumeWebView() {
        try {
            // Timers restart before onResume, the reverse of the order pauseWebView uses.
            webView.resumeTimers(); webView.onResume()
        } catch (e: Exception) { LogBox.error(throwable = e) }
    }

    /**
     * Keeps the field and the WebView's client the same object; replacing the client later has to
     * go through here so that handleKey and the other actions see it.
     */
    fun setChromeClient(value: ContentsChromeClient) {
        chromeClient = value
        webView.webChromeClient = value
    }

    /**
     * Same pairing as setChromeClient, for the navigation client.
     */
    fun setWebViewClient(value: ContentsWebViewClient) {
        webViewClient = value
        webView.webViewClient = value
    }
}

/*
 * Handles a QuatavoWebView's browser-side events: windows opened by the page, fullscreen custom
 * views, JavaScript alert and confirm dialogs, file choosing, and progress and title updates. When
 * parent.onCreateWindow is set, a new window becomes only a URL passed to it. Otherwise each new
 * window is a child QuatavoWebView stacked in an overlay on the parent, sharing this client, and
 * onCloseWindow pops the top child or invokes close. Custom-view state lives in customView and
 * customViewCallback until onHideCustomView clears it. pendingJsResult holds the result of the
 * dialog currently open.
 */
package unnamed

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import com.quatavo.ui.webview.QuatavoWebView
import com.quatavo.ui.webview.QuatavoWebViewActivity
import com.braroto.common.util.dialog.Attributes
import com.braroto.common.util.dialog.NbtDialog
import com.braroto.moves.R

class QuatavoChromeClient(
    val parent: QuatavoWebView,
    private val close: () -> Unit,
    private val fullscreen: (Boolean) -> Unit,
    private val receivedTitle: (String?) -> Unit
): WebChromeClient() {

    /**
     * Created on the first child window and reused. Its children form a stack whose last child is
     * the top window.
     */
    private var fullscreenContainer: FrameLayout? = null
    /**
     * A separate overlay, created on the first onShowCustomView, that holds the fullscreen custom
     * view.
     */
    private var customViewContainer: FrameLayout? = null
    private var customViewCallback: CustomViewCallback? = null
    var customView: View? = null
        private set
    /**
     * Cleared by every dialog action, so a later dismiss finds null and cannot answer the same
     * result twice.
     */
    var pendingJsResult: JsResult? = null

    /**
     * Returns the top child only while the overlay is visible and not empty. If that child is not
     * a QuatavoWebView, the cast throws and null is returned.
     */
    val currentWebView: QuatavoWebView?
        get() = fullscreenContainer?.run {
            try {
                if (visibility == View.VISIBLE && childCount > 0) {
                    return getChildAt(childCount - 1) as QuatavoWebView
                }
            } catch (ex: Exception) {
                return null
            }
            return null
        }

    /**
     * The popup WebView is never shown. Its client catches the new window's first navigation,
     * passes the URL to parent.onCreateWindow, and returns true so nothing loads. If no fragment
     * activity is found, !! throws and onCreateWindow reports false.
     */
    private fun createPopupWebView(resultMsg: Message) {
        val activity = parent.context.fragmentActivity!!
        val popupWebView = WebView(activity)
        popupWebView.webViewClient = object: WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
                parent.onCreateWindow?.invoke(request?.url.toString())
                destroyLater(view)
                return true
            }


            @Suppress("OVERRIDE_DEPRECATION")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                parent.onCreateWindow?.invoke(url)
                destroyLater(view)
                return true
            }
        }
        // The transport must carry the new WebView before sendToTarget, so the engine can attach
        // the window to it.
        val transport = resultMsg.obj as WebView.WebViewTransport
        transport.webView = popupWebView
        resultMsg.sendToTarget()
    }

    private fun destroyLater(view: WebView) {
        Handler(Looper.getMainLooper()).post { view.destroy() }
    }

    private fun createChildWebView(resultMsg: Message) {
        val activity = parent.context.fragmentActivity!!
        // The child shares this client, so its own popups, closes and dialogs come back here and
        // stack in the same overlay. It also copies the parent's page, progress and focus
        // callbacks.
        val childWebView = QuatavoWebView(activity, true).apply {
            chromeClient = this@QuatavoChromeClient
            onPageChanged = this@QuatavoChromeClient.parent.onPageChanged
            onProgressChanged = this@QuatavoChromeClient.parent.onProgressChanged
            onFocusNodeHref = this@QuatavoChromeClient.parent.onFocusNodeHref
        }

        if (fullscreenContainer == null) {
            fullscreenContainer = FrameLayout(parent.context)
            parent.addView(fullscreenContainer, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ))
        }

        fullscreenContainer?.run {
            addView(childWebView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ))
            visibility = View.VISIBLE

            (resultMsg.obj as WebView.WebViewTransport).webView = childWebView.webView
            resultMsg.sendToTarget()
        }
    }

    override fun getDefaultVideoPoster(): Bitmap {
        // Returns a blank 10x10 bitmap as the video poster, in place of the default one.
        return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
    }

    override fun onCloseWindow(window: WebView) {
        super.onCloseWindow(window)

        // Example: with two children, index 1 is removed and the overlay stays visible; with one,
        // it is removed and the overlay hidden; with none, the closing window is the main page, so
        // close is invoked.
        val childCount = fullscreenContainer?.childCount ?: 0

        if (childCount > 0) {
            fullscreenContainer?.removeViewAt(childCount - 1)
            fullscreenContainer?.setVisible(childCount - 1 > 0)
        } else {
            close.invoke()
        }
    }

    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
        // Any throwable, such as a missing fragment activity, returns false so the engine creates
        // no window.
        return try {
            if (parent.onCreateWindow != null) {
                createPopupWebView(resultMsg)
            } else {
                createChildWebView(resultMsg)
            }
            true
        } catch (e: Throwable) {
            false
        }
    }

    override fun onHideCustomView() {
        super.onHideCustomView()
        // With no custom view shown, nothing is undone and fullscreen(false) is not invoked.
        if (customView == null) return

        // Without an activity the overlay is not hidden and the callback is not told, but the
        // state below is still cleared.
        parent.context.fragmentActivity?.run {
            customViewContainer?.setVisible(false)
            customViewContainer?.removeAllViews()
            customViewCallback?.onCustomViewHidden()

            @Suppress("DEPRECATION")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.show(WindowInsets.Type.statusBars())
            } else {
                window.attributes = window.attributes.apply {
                    flags = flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
                }
                customView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            }
        }
        customView = null
        customViewCallback = null
        fullscreen.invoke(false)
    }

    override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
        // With no activity to host a dialog, the result is cancelled at once so the page's script
        // is not left waiting. Returning true suppresses the default dialog.
        if (parent.context.fragmentActivity == null) { result.cancel(); return true }

        pendingJsResult = result

        NbtDialog.newInstance(Attributes(
            buttonType = DialogStyle.ONE,
            bodyText = message,
            primaryButtonTextRes = R.string.btn_ok
        )).apply {
            positiveAction = {
                pendingJsResult?.confirm()
                pendingJsResult = null
            }
            dismissAction = {
                pendingJsResult?.cancel()
                pendingJsResult = null
            }
        }.showIn(parent.context)
        // Returning true tells the WebView that this client will call confirm or cancel itself.
        return true
    }

    override fun onJsConfirm(view: WebView, url: String, message: String, result: JsResult): Boolean {
        if (parent.context.fragmentActivity == null) { result.cancel(); return true }

        pendingJsResult = result

        NbtDialog.newInstance(Attributes(
            buttonType = DialogStyle.TWO,
            bodyText = message,
            primaryButtonTextRes = R.string.btn_ok,
            secondaryButtonTextRes = R.string.btn_cancel
        )).apply {
            // Only OK confirms, so JavaScript confirm() returns true. Cancel and dismiss both
            // cancel, which makes it return false.
            positiveAction = {
                pendingJsResult?.confirm()
                pendingJsResult = null
            }
            negativeAction = {
                pendingJsResult?.cancel()
                pendingJsResult = null
            }
            dismissAction = {
                pendingJsResult?.cancel()
                pendingJsResult = null
            }
        }.showIn(parent.context)
        return true
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // Child web views share this client, so their progress also reaches the parent's callback.
        parent.onProgressChanged?.invoke(newProgress)
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        // Titles from child web views also reach receivedTitle, because they share this client.
        receivedTitle.invoke(title)
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        if (view == null) return
        // Only one custom view is shown at a time. A second request is declined at once through
        // its callback, so the caller is not left waiting.
        if (customView != null) {
            callback?.onCustomViewHidden()
            return
        }
        if (customViewContainer == null) {
            customViewContainer = FrameLayout(parent.context)
            parent.addView(customViewContainer, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ))
        }
        // The state is stored before the activity lookup, so onHideCustomView can undo it even
        // when no activity is found.
        customView = view
        customViewCallback = callback

        parent.context.fragmentActivity?.run {
            customViewContainer?.setVisible(true)
            customViewContainer?.addView(view, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ))

            @Suppress("DEPRECATION")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.hide(WindowInsets.Type.statusBars())
            } else {
                window.attributes = window.attributes.apply {
                    flags = flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
                }
            }
        }
        // Invoked even when no activity was found and the overlay was not shown.
        fullscreen.invoke(true)
        super.onShowCustomView(view, callback)
    }


    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // Without storage permission it returns false and stores no callback.
        if (!PermissionManager.isPermissionGranted(webView!!.context, PermissionManager.storageOrMediaPermission)) {
            return false
        }
        // The callback is stored before the picker starts, because the chosen Uris arrive later.
        QuatavoWebView.storeFileChooserCallback(filePathCallback)

        parent.context.fragmentActivity.run {
            // The picker launches only from a QuatavoWebViewActivity, through its pickImages
            // launcher.
            if(this is QuatavoWebViewActivity) {
                val i = Intent(Intent.ACTION_GET_CONTENT)
                // Any MIME type is allowed; the chooser has no title.
                i.type = "*/*"

                webViewAttachmentLauncher.launch(Intent.createChooser(i, null))
            } else {
                QuatavoWebView.storeFileChooserCallback(null)
                filePathCallback?.onReceiveValue(null)
            }
        }

        return true
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        return super.onConsoleMessage(consoleMessage)
    }

    /**
     * Sends a javascript:window.close() URL to the top child's notifyPageChanged. It does nothing
     * when currentWebView is null.
     */
    fun closeCurrentWebView() {
        currentWebView?.notifyPageChanged("javascript:window.close()", false)
    }
}

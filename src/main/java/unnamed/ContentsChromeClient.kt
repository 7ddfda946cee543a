/*
 * Turns WebView browser events into view changes on the parent ContentsWebView. Pop-up windows
 * become child ContentsWebViews stacked in one full-size FrameLayout, and closeWindow pops the top
 * one or calls the close callback when none is left. A full-screen custom view goes in a second
 * container and hides the status bar until onHideCustomView reverses each step. Alert and confirm
 * dialogs keep their JsResult in pendingJsResult, and each dialog action settles it once. Child
 * windows share this client, so their events reach the same containers and callbacks.
 */
package unnamed

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import com.braroto.common.util.dialog.Attributes
import com.braroto.common.util.dialog.NbtDialog
import com.braroto.contents.webview.ContentsWebView
import com.braroto.moves.R

/**
 * Browser-side events of a ContentsWebView (as QuatavoChromeClient does for QuatavoWebView):
 * windows the page opens are child ContentsWebViews stacked over the parent, fullscreen video
 * (custom views), JavaScript alert/confirm dialogs, progress and title.
 */
class ContentsChromeClient(
    val parent: ContentsWebView,
    private val close: () -> Unit,
    private val fullscreen: (Boolean) -> Unit,
    private val receivedTitle: (String) -> Unit
) : WebChromeClient() {

    /**
     * Created by the first onCreateWindow and laid over the parent. Each pop-up is one child, and
     * the last child is the top one.
     */
    private var windowContainer: FrameLayout? = null
    private var customViewContainer: FrameLayout? = null
    /**
     * customView and customViewCallback are set together in onShowCustomView and cleared together
     * in onHideCustomView. A non-null customView means one is showing.
     */
    private var customViewCallback: CustomViewCallback? = null
    private var customView: View? = null
    /**
     * Each dialog action confirms or cancels this result and then sets it to null, so a later
     * action finds null and does nothing.
     */
    private var pendingJsResult: JsResult? = null

    /** The top window the page opened, while one is shown. */
    fun currentWindowView(): ContentsWebView? = windowContainer?.run {
        // Gives null when the container was never made, is hidden or is empty, or when the last
        // child is not a ContentsWebView.
        if (visibility == View.VISIBLE && childCount > 0) getChildAt(childCount - 1) as? ContentsWebView else null
    }

    fun customView(): View? = customView

    fun pendingResult(): JsResult? = pendingJsResult

    /**
     * Replacing the result drops the old one without confirming or cancelling it.
     */
    fun setPendingResult(result: JsResult?) {
        pendingJsResult = result
    }

    /** Closes the top window, or the page itself when no window is open. */
    fun closeWindow() {
        // With three windows open, childCount is 3. The view at index 2 is destroyed and removed,
        // and the container stays visible because 2 > 0. Closing the last window (1 to 0) hides
        // the container.
        val childCount = windowContainer?.childCount ?: 0
        if (childCount > 0) {
            (windowContainer?.getChildAt(childCount - 1) as? ContentsWebView)?.destroyView()
            windowContainer?.removeViewAt(childCount - 1)
            windowContainer?.setVisible(childCount - 1 > 0)
        } else {
            close.invoke()
        }
    }

    override fun getDefaultVideoPoster(): Bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)

    override fun onCloseWindow(window: WebView) {
        super.onCloseWindow(window)
        // The window argument is ignored: whichever pop-up is on top gets removed.
        closeWindow()
    }

    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
        return try {
            // A child view needs a FragmentActivity behind the parent's context, so without one
            // the window is refused.
            val activity = parent.context.fragmentActivity ?: return false
            // The child uses this same client, so windows it opens stack in the same container. It
            // also forwards page, progress and focus events to the parent's callbacks.
            val child = ContentsWebView(activity, true).apply {
                setChromeClient(this@ContentsChromeClient)
                onPageChanged = this@ContentsChromeClient.parent.onPageChanged
                onProgressChanged = this@ContentsChromeClient.parent.onProgressChanged
                onFocusNodeHref = this@ContentsChromeClient.parent.onFocusNodeHref
            }
            val container = windowContainer ?: FrameLayout(parent.context).also {
                windowContainer = it
                parent.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
            container.addView(child, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            container.visibility = View.VISIBLE
            (resultMsg.obj as WebView.WebViewTransport).webView = child.webView
            // The transport carries the child's inner WebView, and sending the message makes
            // WebView load the new window into it. Returning true reports that the window was
            // created.
            resultMsg.sendToTarget()
            true
        } catch (e: Throwable) {
            // Any failure, such as resultMsg.obj not being a WebViewTransport, refuses the window
            // rather than throwing.
            false
        }
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        if (view == null) return
        // Only one custom view can show at a time. A second one is turned down at once by telling
        // its callback it is hidden.
        if (customView != null) {
            callback?.onCustomViewHidden()
            return
        }
        val container = customViewContainer ?: FrameLayout(parent.context).also {
            customViewContainer = it
            parent.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        customView = view
        customViewCallback = callback
        container.setVisible(true)
        container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Android R and later hide the status bar through the insets controller, and older
        // versions set FLAG_FULLSCREEN. onHideCustomView undoes whichever was used.
        parent.context.fragmentActivity?.window?.let { window ->
            @Suppress("DEPRECATION")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.hide(WindowInsets.Type.statusBars())
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        }
        fullscreen.invoke(true)
    }

    override fun onHideCustomView() {
        super.onHideCustomView()
        if (customView == null) return
        customViewContainer?.setVisible(false)
        customViewContainer?.removeAllViews()
        // Runs before the fields are cleared, while the callback is still set.
        customViewCallback?.onCustomViewHidden()
        parent.context.fragmentActivity?.window?.let { window ->
            @Suppress("DEPRECATION")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.show(WindowInsets.Type.statusBars())
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        }
        customView = null
        customViewCallback = null
        fullscreen.invoke(false)
    }

    override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
        // With no activity to show a dialog in, the result is cancelled at once. Returning true
        // stops WebView from showing its own dialog.
        if (parent.context.fragmentActivity == null) { result.cancel(); return true }
        pendingJsResult = result
        NbtDialog.newInstance(Attributes(
            buttonType = DialogStyle.ONE,
            bodyText = message,
            primaryButtonTextRes = R.string.btn_ok
        )).apply {
            setPositiveAction {
                pendingJsResult?.confirm()
                pendingJsResult = null
            }
            // Dismissing after the OK action finds the field already null, so the alert is settled
            // only once.
            setDismissAction {
                pendingJsResult?.cancel()
                pendingJsResult = null
            }
        }.showIn(parent.context)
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
            setPositiveAction {
                pendingJsResult?.confirm()
                pendingJsResult = null
            }
            setNegativeAction {
                pendingJsResult?.cancel()
                pendingJsResult = null
            }
            setDismissAction {
                pendingJsResult?.cancel()
                pendingJsResult = null
            }
        }.showIn(parent.context)
        return true
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // Child windows share this parent callback, so their loads drive it too.
        parent.onProgressChanged?.invoke(newProgress)
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        receivedTitle.invoke(title ?: "")
    }

    /** The lock-screen contents page has no file picker: the WebView answers the page itself. */
    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean = false
}

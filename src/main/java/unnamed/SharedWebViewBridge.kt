/*
 * Exposes app functions to the JavaScript of a QuatavoWebView: app version, nickname, device id,
 * link opening, dialogs, clipboard, a small key-value store and closing the screen. JavaScript
 * calls bridge methods off the UI thread, so every method that touches views or starts activities
 * goes through runOnActivity, which posts the work to the hosting activity's UI thread. Most
 * methods swallow exceptions and return a fallback ("?" or an empty string), so page scripts never
 * see a Java error. Dialog buttons answer the page by loading the URL it passed in, into the same
 * web view.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.JavascriptInterface
import com.quatavo.ui.BookmarkListActivity
import com.quatavo.ui.webview.QuatavoWebView
import com.braroto.common.util.dialog.Attributes
import com.braroto.common.util.dialog.NbtDialog
import com.braroto.moves.R

class SharedWebViewBridge(
    val context: Context,
    val webView: QuatavoWebView,
    callbackListener: ActivityActions
) : WebBridge(callbackListener) {
    /**
     * In-memory only and owned by this bridge instance, so values saved by the page are lost when
     * the bridge is recreated; created on first saveData or loadData.
     */
    val storage: Bundle by lazy({ Bundle() })

    @JavascriptInterface
    override fun getAppVersion(): String = "5.93.0"

    /**
     * Any failure reading the nickname yields "?", never an exception thrown into the page.
     */
    @JavascriptInterface
    override fun getNickname(): String =
        try {
            AdPrefs.getNickname()
        } catch (_: Exception) {
            "?"
        }

    @JavascriptInterface
    override fun getNicknameKey(): String =
        try {
            // Same nickname as getNickname, but encrypted; a failure in reading or encrypting also
            // yields "?".
            CryptoUtils.encryptMsg(AdPrefs.getNickname())
        } catch (_: Exception) {
            "?"
        }

    @JavascriptInterface
    override fun getDeviceId(): String =
        DeviceIdProvider.getDeviceId(context)

    @JavascriptInterface
    override fun externalLink(url: String): Boolean {
        // The intent is started later on the UI thread, so the true returned below means only that
        // the request was queued, not that an app handled the URL.
        runOnActivity({ activity ->
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (_: Exception) {}
        })
        return true
    }

    @JavascriptInterface
    fun external_link(url: String) {
        // Same behaviour as externalLink under another script name, with the Boolean result
        // dropped.
        try { externalLink(url) } catch (_: Exception) {}
    }

    @JavascriptInterface
    fun loadData(key: String?): String {
        // A missing key and a failure both give "" rather than null, so the page cannot tell an
        // unset key from an empty value.
        return try { storage.getString(key) ?: "" } catch (_: Exception) { "" }
    }

    @JavascriptInterface
    fun perform(url: String) {
        runOnActivity({ activity ->
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (_: Exception) {}
        })
    }

    @JavascriptInterface
    fun askOkCancelDialog(title: String?, message: String?, ok: String?, cancel: String?) {
        // ok and cancel are URLs, not labels; the button texts come from string resources, and the
        // tapped button loads its URL into the web view, with a null URL making the button only
        // close the dialog.
        runOnActivity(activity@{ activity ->
            try {
                val attrs = Attributes(
                    DialogStyle.TWO,
                    0,
                    0,
                    title?.toString(),
                    0,
                    0,
                    message?.toString(),
                    0,
                    0,
                    null,
                    0,
                    R.string.btn_cancel,
                    null,
                    R.string.btn_ok
                )
                val dialog = NbtDialog.newInstance(attrs)
                dialog.setPositiveAction {
                    ok?.let { webView.loadUrl(it) }
                }
                dialog.setNegativeAction {
                    cancel?.let { webView.loadUrl(it) }
                }
                dialog.showIn(activity)
            } catch (_: Exception) {}
        })
    }

    @JavascriptInterface
    fun askOkDialog(title: String?, message: String?, ok: String?, dismiss: Boolean) {
        runOnActivity({ activity ->
            try {
                val attrs = Attributes(
                    DialogStyle.ONE,
                    0,
                    0,
                    title?.toString(),
                    0,
                    0,
                    message?.toString(),
                    0,
                    0,
                    null,
                    0,
                    0,
                    null,
                    R.string.btn_ok
                )
                val dialog = NbtDialog.newInstance(attrs)
                dialog.setPositiveAction {
                    ok?.let { webView.loadUrl(it) }
                }
                // dismiss controls whether back or an outside tap may close the dialog without
                // running the OK action.
                dialog.setCancelable(dismiss)
                dialog.showIn(activity)
            } catch (_: Exception) {}
        })
    }

    @JavascriptInterface
    fun clearHistory() {
        // Clears the back history of the inner WebView held by QuatavoWebView; this has to happen
        // on the UI thread, hence the post.
        runOnActivity({ activity -> webView.webView.clearHistory() })
    }

    @JavascriptInterface
    fun closeActivity() {
        // webview_close below does exactly the same, so pages may use either name.
        runOnActivity({ activity -> activity.finish() })
    }

    @JavascriptInterface
    override fun contact() {
        runOnActivity({ activity -> ContactLauncher.launch(activity) })
    }

    @JavascriptInterface
    fun inAppLanding(url: String?) {
        runOnActivity({ activity ->
            try {
                // A null url makes Uri.parse throw, which the catch absorbs, so nothing opens;
                // otherwise AdIdManager turns the URI into a landing link that DeepLinkHandler
                // opens.
                val uri = Uri.parse(url)
                val detailLink = AdIdManager.getInstance().toLanding(uri)
                DeepLinkHandler.openUri(activity, Uri.parse(detailLink))
            } catch (_: Exception) {}
        })
    }

    @JavascriptInterface
    override fun refreshAccount() {
        // Unlike the UI actions, this runs directly on the calling bridge thread.
        AccountRefresher.getInstance(context).refreshForced(true)
    }

    @JavascriptInterface
    fun saveData(key: String?, value: String?) {
        // A null key or value is stored as given; a later loadData of that key returns "".
        try { storage.putString(key, value) } catch (_: Exception) {}
    }

    @JavascriptInterface
    fun setClipboard(text: String?) {
        try { ClipboardUtils.copy(context, text) } catch (_: Exception) {}
    }

    @JavascriptInterface
    fun showBookmarkList() {
        // This try covers only the posting, because the lambda itself runs later on the UI thread.
        try { runOnActivity({ activity ->
            activity.startActivity(Intent(activity, BookmarkListActivity::class.java))
        }) } catch (_: Exception) {}
    }

    @JavascriptInterface
    fun webview_close() {
        runOnActivity({ activity -> activity.finish() })
    }

    // Runs the action on the UI thread of the hosting activity, if there is one.
    fun runOnActivity(action: (Activity) -> Unit) {
        // When the context yields no activity, the action is silently dropped, so calls from a
        // page shown without an activity do nothing.
        context.fragmentActivity?.let { activity ->
            activity.runOnUiThread { action(activity) }
        }
    }
}

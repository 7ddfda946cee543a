/*
 * Hosts a web page inside a dialog and lets the page drive the dialog through a JavaScript bridge.
 * The WebView is built in onCustomViewCreated, which must run before any load or bridge call
 * because binding is only set there. A WebClient listener shows a loading spinner when a page
 * starts and hides it when the page finishes or fails. Page scripts call WebViewDialogJSInterface
 * to close the dialog, open OK/Cancel prompts, relabel or hide buttons and store callback strings.
 * Prompt buttons send their callback URLs back through loadUrlWithParams, which adds default query
 * parameters unless the URL is a javascript: link.
 */
package com.quatavo.ui.widget

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braroto.common.util.dialog.Attributes
import com.braroto.common.util.dialog.NbtDialog
import com.braroto.moves.R
import java.util.Date
import unnamed.AdIdManager
import unnamed.ActivityActions
import unnamed.AdPrefs
import unnamed.CryptoUtils
import unnamed.DialogStyle
import unnamed.LoadingDialog
import unnamed.Logger2
import unnamed.WebBridge
import unnamed.WebClient
import unnamed.WebviewDialogBinding
import unnamed.attributes

open class NbtWebViewDialog : NbtDialog() {
    /**
     * Set only in onCustomViewCreated; an earlier loadUrl or attachJsInterface throws on this
     * lateinit, and their catch blocks log and report the error.
     */
    private lateinit var binding: WebviewDialogBinding
    /**
     * Script strings set by setButtonCallback with types 0, 1 and 2 respectively; other type
     * values leave all three unchanged.
     */
    var closeCallback: String? = null
    var agreeCallback: String? = null
    var disagreeCallback: String? = null
    /**
     * At most one LoadingDialog is referenced here, because showSpinner always dismisses the
     * previous one before creating another.
     */
    private var spinnerDialog: LoadingDialog? = null
    private val webClient = WebClient()
    /**
     * Filled by onJsAlert with the result of the latest JavaScript alert.
     */
    private var pendingResult: JsResult? = null

    private val clientListener = object : WebClient.Listener {
        // True until the first onPageStarted, so only the first page start relies on
        // onPageFinished or an error callback to hide the spinner.
        private var firstStart = true
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            try {
                showSpinner()
                if (firstStart) {
                    firstStart = false
                } else {
                    // Later page starts also hide the spinner after 1500 ms, so it cannot stay up
                    // if no finish or error callback arrives. The no-argument Handler posts to the
                    // calling thread's Looper.
                    Handler().postDelayed({ hideSpinner() }, 1500)
                }
            } catch (e: Exception) {
                Logger2.log(TAG, "error=%s", e.message)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            hideSpinner()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            hideSpinner()
        }

        // The SslErrorHandler is neither proceeded nor cancelled here; this only removes the
        // spinner.
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, e: SslError?) {
            hideSpinner()
        }
    }

    init {
        // Registered at construction, so the listener is in place before onCustomViewCreated
        // attaches the WebView to the client.
        webClient.setListener(clientListener)
    }

    /**
     * A null URL is ignored. The URL is loaded as given, unlike loadUrlWithParams, which adds
     * query parameters.
     */
    open fun loadUrl(url: String?) {
        try {
            if (url != null) {
                binding.webView.loadUrl(url)
            }
        } catch (e: Exception) {
            Logger2.log(TAG, "error=%s", e.message)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun loadUrlWithParams(url: String?) {
        try {
            if (url == null) return
            var parsedUrl: String = url
            // javascript: links, such as the onClose link built by askClosePopup, skip all
            // decoration and are loaded unchanged.
            if (!parsedUrl.startsWith("javascript:")) {
                parsedUrl = AdIdManager.getInstance().buildUri(Uri.parse(parsedUrl)).toString()
                // Append the default query parameters the URL does not carry yet, opening the query
                // when the URL has none
                var newUrl = if (parsedUrl.contains("?")) "" else "?"
                // Each presence check is a plain substring test over the whole URL, so the name
                // appearing anywhere, including the path, counts as already present.
                if (!parsedUrl.contains("nickname")) {
                    if (!newUrl.endsWith("&") || !newUrl.endsWith("?")) {
                        newUrl += "&"
                    }
                    newUrl += "nickname=" + AdPrefs.getUserId()
                }
                if (!parsedUrl.contains("key")) {
                    if (!newUrl.endsWith("&") || !newUrl.endsWith("?")) {
                        newUrl += "&"
                    }
                    newUrl += "key=" + CryptoUtils.getKey()
                }
                if (!parsedUrl.contains("")) {
                    if (!newUrl.endsWith("&") || !newUrl.endsWith("?")) {
                        newUrl += "&"
                    }
                    newUrl += ""
                }
                if (!parsedUrl.contains("service_ver")) {
                    if (!newUrl.endsWith("&") || !newUrl.endsWith("?")) {
                        newUrl += "&"
                    }
                    newUrl += "service_ver=5.93.0"
                }
                // When every parameter is already present, newUrl stays "" or "?", so nothing is
                // appended to the URL.
                if (newUrl.length > 2) {
                    parsedUrl += newUrl
                }
            }
            binding.webView.loadUrl(parsedUrl)
        } catch (e: Exception) {
            Logger2.log(TAG, "error=%s", e.message)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onCustomViewCreated(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.onCustomViewCreated(inflater, container, savedInstanceState)
        // Inflated without attaching to the container; setCustomView hands the root to the
        // NbtDialog layout.
        binding = WebviewDialogBinding.inflate(inflater, container, false)
        setCustomView(binding.root)
        val webView = binding.webView
        webView.setBackgroundColor(Color.WHITE)
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        // The client is attached before it becomes the WebView's WebViewClient, so its listener
        // callbacks can refer to this view.
        webClient.attachWebView(webView)
        webView.webViewClient = webClient
        webView.webChromeClient = object : WebChromeClient() {
            override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
                // The pending alert is stored, then default handling shows the alert as usual.
                this@NbtWebViewDialog.pendingResult = result
                return super.onJsAlert(view, url, message, result)
            }
        }
        // The default bridge is registered under its own interfaceName; attachJsInterface can be
        // called again to add other WebBridge objects.
        attachJsInterface(WebViewDialogJSInterface())
    }

    fun attachJsInterface(javascriptInterface: WebBridge) {
        try {
            binding.webView.addJavascriptInterface(javascriptInterface, javascriptInterface.interfaceName)
            // The client gets the same name the page uses to reach the bridge.
            webClient.setInterfaceName(javascriptInterface.interfaceName)
        } catch (e: Exception) {
            Logger2.log(TAG, "error=%s", e.message)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    @Synchronized
    open fun hideSpinner() {
        try {
            if (spinnerDialog != null) {
                spinnerDialog!!.dismiss()
                spinnerDialog = null
            }
        } catch (e: Exception) {
            // Spinner errors are only logged, not reported to Crashlytics as load errors are.
            Logger2.log(TAG, "error=%s", e.message)
        }
    }

    @Synchronized
    open fun showSpinner() {
        try {
            // Dismissing first keeps a single spinner when page starts come in quick succession.
            hideSpinner()
            spinnerDialog = LoadingDialog(requireContext())
            spinnerDialog!!.show()
        } catch (e: Exception) {
            Logger2.log(TAG, "error=%s", e.message)
        }
    }

    open inner class WebViewDialogJSInterface : WebBridge {
        constructor() {
            // The default bridge sends activity actions through ActivityCallback, which dismisses
            // this dialog before each action runs.
            callback = ActivityCallback(requireActivity())
        }

        constructor(callbackListener: ActivityActions?) : super(callbackListener)

        @JavascriptInterface
        fun closePopup() {
            // Runs only when the inherited canExecuteAction() allows it, and records the action
            // time in lastActionTime; the OK/Cancel entry point uses the same guard.
            if (!canExecuteAction()) return
            lastActionTime = Date()
            try {
                dismiss()
            } catch (e: Exception) {
                Logger2.log(TAG, "error=%s", e.message)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        @JavascriptInterface
        fun askClosePopup() {
            // Script-facing overload that fills in the title and message from app resources, then
            // confirms with the onClose script.
            askClosePopup(requireContext().resources.getString(R.string.app_name), requireContext().getString(R.string.popup_close_message))
        }

        @JavascriptInterface
        fun askClosePopup(title: String?, body: String?) {
            // The OK button runs the page's onClose function on the bridge object; there is no
            // cancel callback.
            val closeJsLink = String.format("javascript:%s.onClose();", interfaceName)
            askOkCancelDialog(title, body, closeJsLink, null)
        }

        @JavascriptInterface
        fun setCanClose(canClose: Boolean) {
            try {
                // Changes whether back or outside taps can cancel this dialog.
                this@NbtWebViewDialog.isCancelable = canClose
            } catch (e: Exception) {
                Logger2.log(TAG, "error=%s", e.message)
            }
        }

        @JavascriptInterface
        fun askOkCancelDialog(title: String?, body: String?, okCallback: String?, cancelCallback: String?) {
            val resources = requireContext().resources
            val okText = resources.getString(R.string.popup_dlg_ok)
            val cancelText = resources.getString(R.string.popup_dlg_cancel)
            // Fills in localized OK and Cancel labels, then goes through the guarded six-argument
            // overload.
            askOkCancelDialog(title, body, okText, okCallback, cancelText, cancelCallback)
        }

        @JavascriptInterface
        fun askOkCancelDialog(
            title: String?,
            body: String?,
            okButton: String?,
            okCallback: String?,
            cancelButton: String?,
            cancelCallback: String?,
        ) {
            if (!canExecuteAction()) return
            lastActionTime = Date()
            askOkCancelDialogImpl(title, body, okButton, okCallback, cancelButton, cancelCallback)
        }

        fun askOkCancelDialogImpl(
            title: String?,
            body: String?,
            okButton: String?,
            okCallback: String?,
            cancelButton: String?,
            cancelCallback: String?,
        ) {
            val dialog = this@NbtWebViewDialog
            // Bridge methods run on a WebView background thread, so the prompt is built on the UI
            // thread.
            requireActivity().runOnUiThread { showOkCancelDialog(cancelButton, title, body, okButton, dialog, okCallback, cancelCallback) }
        }

        @JavascriptInterface
        fun setButtonText(type: Int, text: String?) {
            val dialog = this@NbtWebViewDialog
            requireActivity().runOnUiThread { applyButtonText(type, dialog, text) }
        }

        @JavascriptInterface
        fun setEnableButton(type: Int, enable: Boolean) {
        }

        @JavascriptInterface
        fun setHideDisagreeButton(hide: Boolean) {
            val dialog = this@NbtWebViewDialog
            requireActivity().runOnUiThread { applyHideDisagreeButton(dialog) }
        }

        @JavascriptInterface
        fun setButtonCallback(type: Int, callback: String) {
            try {
                // 0 stores the close callback, 1 the agree callback and 2 the disagree callback;
                // any other type is silently ignored.
                if (type == 0) {
                    this@NbtWebViewDialog.closeCallback = callback
                } else if (type == 1) {
                    Logger2.log(TAG, "agreeCallback=%s", callback)
                    this@NbtWebViewDialog.agreeCallback = callback
                } else if (type == 2) {
                    this@NbtWebViewDialog.disagreeCallback = callback
                }
            } catch (e: Exception) {
                Logger2.log(TAG, "error=%s", e.message)
            }
        }

        inner class ActivityCallback(activity: Activity) : ActivityActions(activity) {
            override fun performAction(
                actionType: Int,
                title: String,
                timeout: Int,
                imageUrl: String,
                postBackUrl: String,
                updatedAt: String,
                uri: String,
                theme: String,
            ) {
                // Each override dismisses this dialog before delegating, so the web dialog never
                // stays open behind the action's result.
                this@NbtWebViewDialog.dismiss()
                super.performAction(actionType, title, timeout, imageUrl, postBackUrl, updatedAt, uri, theme)
            }

            override fun openWebView(url: String, theme: String) {
                this@NbtWebViewDialog.dismiss()
                super.openWebView(url, theme)
            }

            override fun openExternalUrl(url: String): Boolean {
                this@NbtWebViewDialog.dismiss()
                return super.openExternalUrl(url)
            }
        }

        private fun showOkCancelDialog(
            cancelText: String?,
            title: String?,
            body: String?,
            okText: String?,
            dialog: NbtWebViewDialog,
            okUrl: String?,
            cancelUrl: String?,
        ) {
            try {
                val attributes = Attributes(
                    if (jsEmptyOrNull(cancelText)) DialogStyle.ONE else DialogStyle.TWO,
                    titleText = title, bodyText = body, primaryButtonText = okText, secondaryButtonText = cancelText,
                )
                val dialogInstance = NbtDialog.newInstance(attributes)
                dialogInstance.setPositiveAction {
                    if (!jsEmptyOrNull(okUrl)) {
                        // Button callbacks load into this dialog's WebView through
                        // loadUrlWithParams, so javascript: callbacks run in the page and other
                        // URLs get default parameters.
                        dialog.loadUrlWithParams(okUrl)
                    }
                }
                dialogInstance.setNegativeAction {
                    if (!jsEmptyOrNull(cancelUrl)) {
                        dialog.loadUrlWithParams(cancelUrl)
                    }
                }
                dialogInstance.show(dialog.requireActivity().supportFragmentManager, "ask_ok_cancel")
            } catch (e: Exception) {
                Logger2.log(TAG, "error=%s", e.message)
            }
        }

        private fun applyButtonText(type: Int, dialog: NbtWebViewDialog, text: String?) {
            try {
                // Type 1 relabels the primary button and types 0 and 2 the secondary; any other
                // type changes no text but still re-runs setupViews.
                if (type == 1) {
                    dialog.attributes().primaryButtonText = text
                } else if (type == 0 || type == 2) {
                    dialog.attributes().secondaryButtonText = text
                }
                dialog.setupViews()
            } catch (e: Exception) {
                Logger2.log(TAG, "error=%s", e.message)
            }
        }

        private fun applyHideDisagreeButton(dialog: NbtWebViewDialog) {
            // Switching to the one-button style is what hides the disagree button, and setupViews
            // redraws the dialog with it.
            dialog.attributes().buttonType = DialogStyle.ONE
            dialog.setupViews()
        }
    }

    companion object {
        /**
         * Shared log tag for all Logger2 calls in the dialog and its inner classes.
         */
        private val TAG: String = Logger2.tagOf(NbtWebViewDialog::class.java)
    }
}

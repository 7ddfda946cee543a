/*
 * Shows a notice popup as a web-view dialog, with buttons and page-script hooks that follow the
 * notice's display type. createDialog attaches a NoticePopup before the view exists.
 * onCustomViewCreated then loads its URL, registers the script bridge and binds the positive and
 * negative actions. refreshButtons turns the display type into a button style and labels, and the
 * page can change that type later through setPopupFrame. Bridge calls that touch the activity or
 * show dialogs move to the UI thread, and the inactive-recommend request answers through
 * inactiveListener by loading a result page.
 */
package com.quatavo.ui.widget

import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import com.android.volley.VolleyError
import com.quatavo.ui.main.MainActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braroto.common.util.dialog.Attributes
import com.braroto.common.util.dialog.NbtDialog
import com.braroto.moves.R
import java.util.Date
import org.json.JSONObject
import unnamed.AdIdHelper
import unnamed.AdIdManager
import unnamed.ApiEndpoint
import unnamed.AppPrefs
import unnamed.CryptoUtils
import unnamed.DeviceIdProvider
import unnamed.DialogStyle
import unnamed.Logger2
import unnamed.MapBuilder
import unnamed.NoticePopup
import unnamed.attributes
import unnamed.withDialogAttributes

class NbtNoticeWebViewDialog : NbtWebViewDialog() {
    /**
     * Set by createDialog. The button handlers and bridge methods read it, and several of them use
     * !!, so they throw while it is still null.
     */
    private var notice: NoticePopup? = null

    /**
     * Receives the INACTIVE_USER_RECOMMEND response sent by showInactiveRecommendDialog and shows
     * the outcome by loading one of two result pages in this web view.
     */
    private val inactiveListener = object : ApiEndpoint.Callback2<String> {
        override fun onSuccess(endpoint: ApiEndpoint?, response: String?) {
            try {
                val json = JSONObject(response)
                val result = json.getInt("status_code")
                // A status_code of 0 leads to the success page, and any other code leads to the
                // failed page. A body that is not JSON or lacks status_code throws, so it is only
                // logged and no page loads.
                if (result == 0) {
                    loadUrlWithParams("https://popup.app.example/inactive_success")
                } else {
                    loadUrlWithParams("https://popup.app.example/inactive_failed")
                }
            } catch (e: Exception) {
                Logger2.error(TAG, "error=%s", e.message)
            }
        }

        // Network errors are only logged, so the web view keeps its current page.
        override fun onError(endpoint: ApiEndpoint?, e: VolleyError?) {
            Logger2.error(TAG, "error: %s=%s", endpoint, e)
        }
    }

    override fun onCustomViewCreated(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?) {
        super.onCustomViewCreated(inflater, parent, savedInstanceState)
        // If no notice was attached, no URL loads and cancelability keeps its default.
        notice?.let {
            this.isCancelable = it.isCancelable()
            loadUrl(it.url())
        }
        attachJsInterface(PopupNoticeJavascriptInterface())
        // The positive button reloads with closeCallback for the do-not-show types or with
        // agreeCallback for agree/disagree, and only when that callback is non-null. Other types
        // do nothing here.
        setPositiveAction {
            when (notice?.displayType()) {
                NoticePopup.DisplayType.DoNotShowOneDay, NoticePopup.DisplayType.DoNotShow -> closeCallback?.let {
                    loadUrlWithParams(it)
                }

                NoticePopup.DisplayType.AggreeDisagree -> agreeCallback?.let {
                    loadUrlWithParams(it)
                }

                else -> {}
            }
        }
        // For the do-not-show types the negative button stores a hide-until date from
        // getDoNotShowUntil, keyed by the notice id.
        setNegativeAction {
            when (notice?.displayType()) {
                NoticePopup.DisplayType.DoNotShowOneDay, NoticePopup.DisplayType.DoNotShow -> notice?.let {
                    NoticePopup.Store.instance()
                        .saveDoNotShowUntil(it.id(), getDoNotShowUntil())
                }

                // When disagreeCallback is set, disagreeing loads it. Otherwise the ad id is
                // cleared and the hosting activity finishes.
                NoticePopup.DisplayType.AggreeDisagree -> if (disagreeCallback != null) {
                    disagreeCallback?.let {
                        loadUrlWithParams(it)
                    }
                } else {
                    AdIdManager.clear()
                    requireActivity().finish()
                }

                else -> {}
            }
        }
        // Runs after the actions are bound so the buttons match the notice's current display type.
        refreshButtons()
    }

    private fun showInactiveRecommendDialog(recommender: String?) {
        // A recommender that is null, blank, the literal text "null" or the signed-in user's own
        // id falls through to the local confirmation dialog. Any other value is sent to the server
        // together with the device id.
        if (!recommender.isNullOrBlank() && recommender != "null" && recommender != AppPrefs.getUserId()) {
            val map = MapBuilder.of<String, Any>(
                "device_id",
                DeviceIdProvider.getDeviceId(requireContext()),
                "recommender",
                recommender
            )
            ApiEndpoint.INACTIVE_USER_RECOMMEND.requestString(
                context,
                map,
                inactiveListener
            )
            // Returns early so the confirmation dialog is not also shown while the request is in
            // flight.
            return
        }

        try {
            // Only the positive button of this dialog has an action, which loads the failed page.
            // The string resources can throw NotFoundException, which is logged and reported to
            // Crashlytics.
            val attr = Attributes(
                buttonType = DialogStyle.TWO,
                bodyTextRes = R.string.popup_notice_inactive_dlg_message,
                titleTextRes = R.string.popup_notice_inactive_dlg_title,
                secondaryButtonTextRes = R.string.popup_notice_inactive_dlg_cancel,
                primaryButtonTextRes = R.string.popup_notice_inactive_dlg_ok
            )
            val dialog = NbtDialog.newInstance(attr)
            dialog.setPositiveAction { loadUrlWithParams("https://popup.app.example/inactive_failed") }
            dialog.show(requireActivity().supportFragmentManager, "do_inactive_recommend")
        } catch (e: Resources.NotFoundException) {
            Logger2.error(TAG, "error=%s", e.message)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * DoNotShowOneDay returns the current moment. Every other type adds 999998 days of
     * milliseconds, which is about 8.6e13 ms and fits in a Long.
     */
    fun getDoNotShowUntil(): Date {
        return if (notice!!.displayType() == NoticePopup.DisplayType.DoNotShowOneDay) {
            Date(Date().time + 0)
        } else {
            Date(Date().time + 24L * 3600 * 1000 * 999998)
        }
    }

    /**
     * Each known display type sets the button style and labels and then calls setupViews to
     * redraw. None hides the buttons. A null notice or an unlisted type leaves the attributes
     * unchanged.
     */
    fun refreshButtons() {
        when (notice?.displayType()) {
            NoticePopup.DisplayType.None -> {
                attributes().buttonType = DialogStyle.NONE
                setupViews()
            }

            NoticePopup.DisplayType.DoNotShowOneDay -> {
                attributes().buttonType = DialogStyle.TWO_CHECKBOX
                attributes().secondaryButtonText = "오늘 하루 그만보기"
                attributes().primaryButtonText = "닫기"
                setupViews()
            }

            NoticePopup.DisplayType.DoNotShow -> {
                attributes().buttonType = DialogStyle.TWO_CHECKBOX
                attributes().secondaryButtonText = "다시 보지 않기"
                attributes().primaryButtonText = "닫기"
                setupViews()
            }

            NoticePopup.DisplayType.AggreeDisagree -> {
                attributes().buttonType = DialogStyle.TWO
                attributes().secondaryButtonText = "동의하지 않음"
                attributes().primaryButtonText = "동의함"
                setupViews()
            }

            else -> {}
        }
    }

    inner class PopupNoticeJavascriptInterface : WebViewDialogJSInterface() {
        @JavascriptInterface
        override fun getDeviceId(): String {
            return try {
                DeviceIdProvider.getDeviceId(requireContext())
            } catch (e: Exception) {
                Logger2.error(TAG, "error=%s", e.message)
                "?"
            }
        }

        @JavascriptInterface
        override fun getNicknameKey(): String {
            return try {
                CryptoUtils.getNicknameKey()
            } catch (e: Exception) {
                Logger2.error(TAG, "error=%s", e.message)
                "?"
            }
        }

        @JavascriptInterface
        override fun getNameKey(name: String): String {
            return try {
                CryptoUtils.encryptMsg("$name,${System.currentTimeMillis()}")
            } catch (e: Exception) {
                Logger2.error(TAG, "error=%s", e.message)
                "?"
            }
        }

        @JavascriptInterface
        override fun getAdvertisingId(): String {
            return try {
                AdIdHelper.getAdId()
            } catch (e: Exception) {
                Logger2.error(TAG, "error=%s", e.message)
                "?"
            }
        }

        @JavascriptInterface
        override fun getNickname(): String {
            return try {
                AppPrefs.getUserId()
            } catch (e: Exception) {
                Logger2.error(TAG, "error=%s", e.message)
                "?"
            }
        }

        @JavascriptInterface
        override fun getAppVersion(): String {
            return "5.93.0"
        }

        @JavascriptInterface
        override fun encryptMessage(message: String?): String {
            return try {
                CryptoUtils.encryptMsg(message)
            } catch (e: Exception) {
                Logger2.error(TAG, "error=%s", e.message)
                "?"
            }
        }

        @JavascriptInterface
        fun invokeAction(action: NoticePopup.Action?, id: String?) {
            // Moves to the UI thread because the activity is touched and the dialog dismissed. A
            // null id makes id!! throw before dismiss, so the dialog then stays open and the error
            // is only logged.
            requireActivity().runOnUiThread {
                try {
                    requireActivity().run {
                        if (this is MainActivity) {
                            openArticleAction(action, id!!)
                        } else {
                            Logger2.warning(TAG, "warring=%s", "Main Activity is null")
                        }
                    }
                    dismiss()
                } catch (e: Exception) {
                    Logger2.error(TAG, "error=%s", e.message)
                }
            }
        }

        @JavascriptInterface
        override fun isInstalled(packageName: String): Boolean {
            return try {
                val packageInfo = requireContext().packageManager.getPackageInfo(packageName, 0)
                // getPackageInfo throws NameNotFoundException for a missing package, so that case
                // becomes false.
                packageInfo.packageName == packageName
            } catch (nameNotFoundException: PackageManager.NameNotFoundException) {
                false
            }
        }

        @JavascriptInterface
        fun goToEventBoard(id: String?): Boolean {
            if (!canExecuteAction()) {
                return false
            }

            lastActionTime = Date()
            Logger2.info(TAG, "go to Event Board id(%s)", id)
            invokeAction(NoticePopup.Action.GoToEventBoard, id)
            return true
        }

        @JavascriptInterface
        fun goToNotice(id: String?): Boolean {
            if (!canExecuteAction()) {
                return false
            }

            lastActionTime = Date()
            Logger2.info(TAG, "go to Notice id(%s)", id)
            invokeAction(NoticePopup.Action.GoToNotice, id)
            return true
        }

        @JavascriptInterface
        fun goToCoupon(id: String?): Boolean {
            if (!canExecuteAction()) {
                return false
            }

            lastActionTime = Date()
            Logger2.info(TAG, "go to Coupon id(%s)", id)
            invokeAction(NoticePopup.Action.GoToPaidCouponBox, id)
            return true
        }

        /**
         * Stamps lastActionTime like the go-to methods, then builds the request or the dialog on
         * the UI thread because it may show a fragment.
         */
        @JavascriptInterface
        fun inactiveRecommend(id: String): Boolean {
            if (!canExecuteAction()) {
                return false
            }

            lastActionTime = Date()
            Logger2.info(TAG, "go to Inactive Recommend id(%s)", id)
            requireActivity().runOnUiThread {
                try {
                    showInactiveRecommendDialog(id)
                } catch (e: Exception) {
                    Logger2.error(TAG, "error=%s", e.message)
                }
            }
            return true
        }

        @JavascriptInterface
        fun setDoNotShow(days: Long) {
            try {
                if (days > 0) {
                    val until = Date(Date().time + (24L * 3600 * 1000 * (days - 1)))
                    NoticePopup.Store.instance()
                        .saveDoNotShowUntil(notice!!.id(), until)
                } else {
                    NoticePopup.Store.instance().clearDoNotShow(notice!!.id())
                }
            } catch (e: Exception) {
                Logger2.error(TAG, "error=%s", e.message)
            }
        }

        @JavascriptInterface
        fun setPopupFrame(layoutId: Int) {
            requireActivity().runOnUiThread {
                try {
                    // layoutId is used as an ordinal of DisplayType. An index outside the enum
                    // throws and is only logged, so the buttons stay as they were.
                    val displayType = NoticePopup.DisplayType.values()[layoutId]
                    notice!!.setDisplayType(displayType)
                    refreshButtons()
                } catch (e: Exception) {
                    Logger2.error(TAG, "error=%s", e.message)
                }
            }
        }

        @JavascriptInterface
        fun goToOfferwall(id: String?): Boolean {
            if (!canExecuteAction()) {
                return false
            }

            lastActionTime = Date()
            Logger2.info(TAG, "go to Offerwall id(%s)", id)
            invokeAction(NoticePopup.Action.GoToOfferwall, id)
            return true
        }
    }

    companion object {
        val TAG: String = Logger2.tagFor(NbtNoticeWebViewDialog::class.java)

        /**
         * This is how a notice gets attached. Building the dialog any other way leaves notice
         * null.
         */
        fun createDialog(notice: NoticePopup): NbtNoticeWebViewDialog {
            val dialog = NbtNoticeWebViewDialog().withDialogAttributes()
            dialog.notice = notice
            return dialog
        }
    }
}

/*
 * Base for MVP screens that implement PageView. It adds a phone-state permission flow, a tracked
 * network error dialog and progress dialog hooks. ensurePhoneStateLoaded asks
 * checkPhoneStatePermission, which may send a request with code 900. The result comes back through
 * onRequestPermissionsResult, which either re-enters ensurePhoneStateLoaded or shows a denial
 * dialog that finishes the screen. showError stores the dialog it opens in errorDialog, so
 * dismissErrorDialog (also run from onDestroy) can close it.
 */
package com.braroto.auth.ui.mvp

import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braroto.auth.R
import com.braroto.auth.ui.BaseActivity
import com.braroto.auth.ui.widget.NetworkErrorDialogFragment
import unnamed.DeviceInfo
import unnamed.EventBridge
import unnamed.ErrorResult
import unnamed.PageView
import unnamed.screenName
import unnamed.showErrorDialogWithDefaults
import unnamed.toast

abstract class MvpBaseActivity<T> : BaseActivity(), PageView<T> {

    companion object

    /**
     * Holds the latest dialog opened by showError; a later call replaces the reference, so only
     * that dialog gets dismissed.
     */
    private var errorDialog: NetworkErrorDialogFragment? = null

    override val pageName: String = screenName()

    /**
     * Reads the number only when permission is held, and a null or blank number brings up the
     * no-USIM dialog; without permission, the work waits for the request result callback.
     */
    fun ensurePhoneStateLoaded() {
        if (checkPhoneStatePermission()) {
            val s = DeviceInfo.phoneNumber(this)
            if (s.isNullOrBlank()) {
                showNoUsimDialog()
            }
        }
    }

    fun dismissErrorDialog() {
        try {
            errorDialog?.dismissAllowingStateLoss()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Returns true only when permission is granted; otherwise it sends the request only when no
     * rationale is due, and returns false either way.
     */
    fun checkPhoneStatePermission(): Boolean {
        if (!DeviceInfo.hasPhoneStatePermission(this)) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, DeviceInfo.PHONE_STATE_PERMISSION)) {
                // Request permission; 900 is the phone state permission request code
                ActivityCompat.requestPermissions(
                        this,
                        arrayOf(DeviceInfo.PHONE_STATE_PERMISSION),
                        900
                )
            }
            return false
        }
        return true
    }

    fun showPermissionDeniedDialog() {
        EventBridge.log("denied_phone_state_permission")
        val title = getString(R.string.phone_state_permission_dialog_title)
        val message = getString(R.string.phone_state_permission_desc_alert)
        showErrorDialogWithDefaults(title, message, finishable = false, onOkClick = { finish() })
    }

    open fun showToast(message: String) {
        toast(message)
    }

    override fun onDestroy() {
        dismissErrorDialog()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Other request codes are ignored, as is an empty result array; only index 0 is read
        // because a single permission is requested.
        if (requestCode == 900 && grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ensurePhoneStateLoaded()
            } else {
                showPermissionDeniedDialog()
            }
        }
    }

    override fun showError(error: ErrorResult) {
        try {
            val fragment = NetworkErrorDialogFragment.newInstance(error)
            fragment.show(supportFragmentManager, "network_error")
            errorDialog = fragment
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun hideProgressDialog() {
        dismissLoadingDialog()
    }

    override fun showProgressDialog() {
        showLoadingDialog()
    }
}

/*
 * Base for the app's activities: it hides the platform action bar, styles the in-layout header and
 * wires its back button to analytics. It also offers helpers for header labels, toasts, a single
 * progress dialog and the soft keyboard. onCreate calls the overridable setupActionBar before
 * applying light status bars, so a subclass can inflate its content first and then call super to
 * style the header. Permission results are forwarded to PermissionManager.
 */
package com.braroto.cashstagram.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braroto.common.widget.HeaderView
import com.braroto.moves.R
import unnamed.AnalyticsLogger
import unnamed.LoadingDialog2
import unnamed.Logger3
import unnamed.PermissionManager
import unnamed.ToastUtils
import unnamed.WindowUtil
import unnamed.setLightStatusBars

abstract class BaseActivity : AppCompatActivity() {
    companion object {
        val logTag = Logger3.tagOf(BaseActivity::class.java)
        var defaultRequestCode = 100
    }

    private var progressDialog: Dialog? = null

    /**
     * Built on the first read of pageName and then cached, so every analytics call from this
     * activity uses the same screen name.
     */
    private val pageNameLazy = lazy { AnalyticsLogger.buildScreenName(this) }
    val pageName: String get() = pageNameLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
        setLightStatusBars(true)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The spread copies the incoming array into an Array<String> before handing the results to
        // PermissionManager.
        PermissionManager.onRequestPermissionsResult2(this, requestCode, arrayOf(*permissions), grantResults)
    }

    open fun setupActionBar() {
        supportActionBar?.hide()

        setupHeader()
    }

    fun setupHeader() {
        // Every header helper does nothing when the current layout has no view with id
        // header_view.
        headerView?.let {
            it.setColor(R.color.color_white_100)
            it.setOnClickLeftListener {
                // Inside this lambda, super means AppCompatActivity's back handling, so a subclass
                // override of onBackPressed is not run from the header's back button.
                super.onBackPressed()

                AnalyticsLogger.logEvent("btn_back", pageName)
            }
        }
    }

    fun showRightLabelAction(@StringRes id: Int, action: () -> Unit) {
        headerView?.let {
            it.setVisibleRightLabel(true)
            it.setRightLabel(getString(id))
            it.setOnClickRightListener { action() }
        }
    }

    fun setHeaderTitleRes(@StringRes id: Int) {
        headerView?.let {
            it.setTitle(getString(id))
        }
    }

    fun setHeaderTitle(title: String) {
        headerView?.let {
            it.setTitle(title)
        }
    }

    fun setTransparentStatusBar() {
        WindowUtil.applyTransparentStatusBar(this, window)
    }

    fun disableRightButton() {
        headerView?.let {
            it.setEnableRight(false)
        }
    }

    fun enableRightButton() {
        headerView?.let {
            it.setEnableRight(true)
        }
    }

    fun hideRightLabel() {
        headerView?.let {
            it.setVisibleRightLabel(false)
        }
    }

    fun showRightLabel() {
        headerView?.let {
            it.setVisibleRightLabel(true)
        }
    }

    fun showToast(message: String) {
        ToastUtils.showToast(this, message)
    }

    /**
     * Looked up on each access rather than cached, so it reflects the layout last set and is null
     * before setContentView.
     */
    val headerView: HeaderView? get() = findViewById(R.id.header_view)

    fun showProgressDialog(message: String, cancelable: Boolean) {
        // While a dialog is showing, a second call returns early and does not change its message
        // or cancelable flag.
        progressDialog?.let {
            if (it.isShowing) {
                return
            }
        }
        try {
            progressDialog = LoadingDialog2(this).also {
                it.message = message
                it.setCancelable(cancelable)
                it.show()
            }
        } catch (e: Exception) {
            Logger3.debug(logTag, "error=%s", e.message)

            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun hideProgressDialog() {
        try {
            progressDialog?.let {
                it.dismiss()
                // Cleared only after dismiss returns; if dismiss throws, the old dialog reference
                // is kept.
                progressDialog = null
            }
        } catch (e: Exception) {
            Logger3.debug(logTag, "error=%s", e.message)

            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun hideKeyboard() {
        // Nothing is done when no view has focus, since there is no window token to hide the
        // keyboard from.
        if (currentFocus != null) {
            val inputManager: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
    }
}

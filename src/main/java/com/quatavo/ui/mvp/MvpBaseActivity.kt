/*
 * Gives MVP screens a shared way to show a single loading dialog, toasts and confirmation alerts.
 * The loading dialog lives in progressDialog6: each show first dismisses the previous one, and
 * hiding or destroying the screen clears it. Most UI calls are wrapped so an exception is logged
 * and sent to Crashlytics instead of crashing the screen.
 */
package com.quatavo.ui.mvp

import com.quatavo.ui.BaseActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import unnamed.CustomDialog2
import unnamed.LoadingDialog
import unnamed.Logger2
import unnamed.ToastUtils
import unnamed.MvpView

abstract class MvpBaseActivity<T> : BaseActivity(), MvpView<T> {

    /**
     * The one loading dialog this screen owns, or null when none is showing; it is replaced on
     * every show and cleared on hide.
     */
    var progressDialog6: LoadingDialog? = null

    override fun showCancelableProgressDialog(cancelable: Boolean) {
        try {
            // Dismisses any current dialog first, so repeated calls never leave an earlier dialog
            // on screen without a reference.
            hideProgressDialog()
            // A finishing activity gets no new dialog, because showing a window there can fail;
            // the old dialog has still been dismissed.
            if (isFinishing) {
                return
            }

            val progressDialog = LoadingDialog(this)
            progressDialog.setCancelable(cancelable)
            progressDialog.show()
            this.progressDialog6 = progressDialog
        } catch (exception: java.lang.Exception) {
            Logger2.d(TAG, "error=%s", exception.message)
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    override fun hideProgressDialog() {
        try {
            progressDialog6?.dismiss()
            // Clearing the field lets the next hide or onDestroy skip the dismiss; if dismiss
            // throws, this line is skipped and the field keeps the old dialog.
            progressDialog6 = null
        } catch (exception: java.lang.Exception) {
            Logger2.d(TAG, "error=%s", exception.message)
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    override fun showToast(message: String) {
        try {
            ToastUtils.showToast(this, message)
        } catch (exception: java.lang.Exception) {
            Logger2.d(TAG, "error=%s", exception.message)
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    /**
     * The base version only removes the action bar elevation; subclasses can override it to do
     * their own reload.
     */
    open fun reloadData() {
        try {
            removeActionBarElevation()
        } catch (exception: java.lang.Exception) {
            Logger2.d(TAG, "error=%s", exception.message)
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    fun showAlertDialog(
        subTitle: String,
        title: String? = null,
        okButtonText: String = "확인",
        onOkButtonBgColor: Int? = null,
        onCancelButtonBgColor: Int? = null,
        onOkAction: Function0<Unit>? = null,
        cancelButtonText: String? = null,
        onCancelAction: Function0<Unit>? = null
    ) {
        // The click listeners below read this variable when a button is pressed, not when they are
        // built, so they dismiss the dialog assigned after show.
        var confirmDialog: CustomDialog2? = null
        val dialog = CustomDialog2.show(this) {
            title?.let {
                setTitle(it)
            }
            setSubtitle(subTitle)
            // The negative button is set up only when cancelButtonText is given, so callers that
            // pass no cancel text get a single-button dialog.
            cancelButtonText?.let {
                setNegativeButtonText(it)
                setNegativeClickListener {
                    confirmDialog?.dismiss()
                    onCancelAction?.invoke()
                }
            }
            setPositiveButtonText(okButtonText)
            setPositiveClickListener {
                confirmDialog?.dismiss()
                onOkAction?.invoke()
            }
            // The OK color is passed to setBackgroundColor and the cancel color to
            // setDividerColor, and each is applied only when not null.
            onOkButtonBgColor?.let {
                setBackgroundColor(it)
            }
            onCancelButtonBgColor?.let {
                setDividerColor(it)
            }
        }
        dialog.show()
        confirmDialog = dialog
    }

    override fun onDestroy() {
        // Dismisses the loading dialog before the activity tears down, so no dialog stays attached
        // to a destroyed window.
        hideProgressDialog()

        super.onDestroy()
    }

    override fun showProgressDialog() {
        try {
            showCancelableProgressDialog(true);
        } catch (e: Exception) {
            Logger2.d(TAG, "error=%s", e.message);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    override fun showMessage(message: String, onOkAction: (() -> Unit)?) {
        // Shows the message as the subtitle, with no title, the default "확인" button and no cancel
        // button.
        showAlertDialog(message, onOkAction = onOkAction)
    }

}

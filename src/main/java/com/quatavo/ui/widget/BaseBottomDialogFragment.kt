/*
 * Base bottom sheet dialog that logs a page-view event once its custom view is created. It also
 * offers a lazily built loading dialog that subclasses show and hide around work. The event pairs
 * this fragment's page name with the host activity's page name.
 */
package com.quatavo.ui.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quatavo.ui.BaseActivity
import com.braroto.common.util.dialog.NbtBottomSheetDialog
import unnamed.EventBridge
import unnamed.LoadingDialog
import unnamed.Logger2
import unnamed.fragmentPageName

/**
 * 바텀씨트 다이얼로그
 */
open class BaseBottomDialogFragment : NbtBottomSheetDialog() {
    private var progressDialog: LoadingDialog? = null

    override fun onCreateCustomView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.onCreateCustomView(inflater, container, savedInstanceState)
        // Runs after the parent has built the view, so each call of onCreateCustomView logs one
        // event.
        logPageView()
    }

    open fun logPageView() {
        EventBridge.log(fragmentPageName(), "Activity", currentPageName())
    }

    fun hideProgressDialog() {
        try {
            if (progressDialog != null && progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        } catch (e: Exception) {
            Logger2.d(fragmentPageName(), "error=%s", e.message)
        }

    }

    fun showProgressDialog() {
        try {
            if (progressDialog == null) {
                progressDialog = LoadingDialog(activity)
            }
            progressDialog?.show()
        } catch (e: Exception) {
            Logger2.d(fragmentPageName(), "error=%s", e.message)
        }
    }

    fun currentPageName(): String {
        // Falls back to "???" when the host activity is null, is not a BaseActivity, or has a null
        // pageName.
        return (activity as? BaseActivity)?.pageName ?: "???"
    }

}

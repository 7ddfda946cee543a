/*
 * Bottom sheet base that logs a page-view event, tagged with the host activity's page name, each
 * time its custom view is created.
 */
package com.braroto.auth.ui.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.braroto.auth.ui.BaseActivity
import com.braroto.common.util.dialog.NbtBottomSheetDialog
import unnamed.EventBridge
import unnamed.fragmentPageName

open class BaseBottomDialogFragment : NbtBottomSheetDialog() {
    override fun onCreateCustomView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.onCreateCustomView(inflater, container, savedInstanceState)
        logPageView()
    }

    fun getPageName(): String {
        // Gives "???" when the dialog has no activity or the activity is not a BaseActivity.
        return (activity as? BaseActivity)?.pageName ?: "???"
    }

    open fun logPageView() {
        EventBridge.log(this.fragmentPageName, "Activity", getPageName())
    }
}

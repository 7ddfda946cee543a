/*
 * Shows a two-button bottom sheet asking whether to continue with a found account, with that
 * account's details bound into a custom caption view. newInstance sets the dialog attributes and
 * stores the user. It also wraps both button callbacks so each logs its button before running the
 * caller's action.
 */
package com.braroto.auth.ui.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.braroto.auth.R
import com.braroto.auth.data.NBTUser
import unnamed.AutoSignDialogBinding
import unnamed.DialogStyle
import unnamed.EventBridge
import unnamed.withDialogAttributes
import unnamed.fragmentPageName

class AutoSignDialogFragment : BaseBottomDialogFragment() {
    private lateinit var binding: AutoSignDialogBinding
    private var userInfo: NBTUser? = null

    override fun onCreateCustomView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        // The base call logs the page view first; this method then inflates the caption and logs a
        // second event carrying the account fields.
        super.onCreateCustomView(inflater, container, savedInstanceState)

        binding = AutoSignDialogBinding.inflate(inflater, container, false)
        binding.user = userInfo
        setCaptionView(binding.root)

        // Each field falls back to an empty string, or 0 for the save count, when no user was
        // stored.
        EventBridge.log(
            fragmentPageName,
            "provider", userInfo?.provider?.stringName ?: "",
            "email", userInfo?.email ?: "",
            "nickname", userInfo?.nickname ?: "",
            "current_save", userInfo?.currentSave ?: 0,
            "created_at", userInfo?.formatCreatedAt() ?: ""
        )
    }

    companion object {
        fun newInstance(userInfo: NBTUser, okAction: () -> Unit, cancelAction: () -> Unit): AutoSignDialogFragment {
            val dialog = AutoSignDialogFragment()
            dialog.withDialogAttributes(
                buttonType = DialogStyle.TWO,
                icon = R.drawable.img_welcome_68_x_68,
                titleTextRes = R.string.look_up_account_title,
                bodyTextRes = R.string.look_up_account_subtitle,
                primaryButtonTextRes = R.string.button_yes,
                secondaryButtonTextRes = R.string.button_no,
            )
            // userInfo is set only here, so a dialog built with the plain constructor binds null
            // and logs the fallback values.
            dialog.userInfo = userInfo
            dialog.setPrimaryAction {
                EventBridge.logWithParent("btn_ok", dialog.fragmentPageName)
                okAction()
            }
            dialog.setSecondaryAction {
                EventBridge.logWithParent("btn_cancel", dialog.fragmentPageName)
                cancelAction()
            }
            return dialog
        }
    }
}

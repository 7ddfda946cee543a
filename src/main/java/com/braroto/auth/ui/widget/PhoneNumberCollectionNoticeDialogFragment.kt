/*
 * Builds a notice bottom sheet about phone number collection, with agree and disagree buttons. It
 * extends NbtBottomSheetDialog directly, so it gets none of BaseBottomDialogFragment's page-view
 * logging, and it sets its attributes through putAttributes.
 */
package com.braroto.auth.ui.widget

import com.braroto.auth.R
import com.braroto.common.util.dialog.Attributes
import com.braroto.common.util.dialog.NbtBottomSheetDialog
import unnamed.DialogStyle
import unnamed.UserStore
import unnamed.putAttributes

class PhoneNumberCollectionNoticeDialogFragment : NbtBottomSheetDialog() {
    companion object {
        fun newInstance(
            onClickPrimaryListener: () -> Unit,
            onClickSecondaryListener: () -> Unit,
        ): PhoneNumberCollectionNoticeDialogFragment =
            PhoneNumberCollectionNoticeDialogFragment().also {
                it.putAttributes(
                    Attributes(
                        buttonType = DialogStyle.TWO_HIGHLIGHTED,
                        icon = R.drawable.img_phone_68_x_68,
                        titleTextRes = R.string.dialog_phone_number_collection_notice_title,
                        bodyTextRes = R.string.dialog_phone_number_collection_notice_body,
                        primaryButtonTextRes = R.string.dialog_phone_number_collection_notice_agree,
                        secondaryButtonTextRes = R.string.dialog_phone_number_collection_notice_disagree,
                    )
                )
                it.setPrimaryAction {
                    // The agreement flag is stored before the caller's listener runs, so the
                    // listener already sees it set; the disagree button passes its listener
                    // through without touching the flag.
                    UserStore.phoneNumberCollectionAgree = true
                    onClickPrimaryListener.invoke()
                }
                it.setSecondaryAction(onClickSecondaryListener)
                // Back presses and outside taps cannot dismiss it, so the user has to pick one of
                // the two buttons.
                it.isCancelable = false
            }
    }
}

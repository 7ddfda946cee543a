/*
 * Builds a one-button warning bottom sheet whose title and body come straight from an ErrorResult.
 * The optional confirm callback goes unchanged to the primary button, and page-view logging comes
 * from BaseBottomDialogFragment.
 */
package com.braroto.auth.ui.widget

import com.braroto.auth.R
import unnamed.DialogStyle
import unnamed.ErrorResult
import unnamed.withDialogAttributes

class NetworkErrorDialogFragment : BaseBottomDialogFragment() {
    companion object {
        fun newInstance(
            errorResult: ErrorResult,
            confirmAction: (() -> Unit)? = null
        ): NetworkErrorDialogFragment =
            NetworkErrorDialogFragment().also { dialog ->
                dialog.withDialogAttributes(
                    buttonType = DialogStyle.ONE,
                    icon = R.drawable.img_warning_68_x_68,
                    titleText = errorResult.title,
                    bodyText = errorResult.message,
                    primaryButtonTextRes = R.string.confirm
                )
                dialog.setPrimaryAction(confirmAction)
            }
    }
}

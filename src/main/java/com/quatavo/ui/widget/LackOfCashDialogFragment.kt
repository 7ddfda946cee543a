/*
 * Shows a bottom sheet warning about insufficient cash, with a close button and a primary button
 * whose label the caller supplies. It reports the page view and each button tap to
 * AnalyticsHelper, tagged with the WithdrawType's from value. Factory.create stores the type,
 * configures the sheet and wires both buttons.
 */
package com.quatavo.ui.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.braroto.common.util.dialog.NbtBottomSheetDialog
import com.braroto.moves.R
import unnamed.AnalyticsHelper
import unnamed.DialogStyle
import unnamed.WithdrawType
import unnamed.withDialogAttributes
import unnamed.fragmentPageName

class LackOfCashDialogFragment : NbtBottomSheetDialog() {

    // region Args

    private var type: WithdrawType? = null

    // endregion

    override fun onCreateCustomView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ) {

        super.onCreateCustomView(inflater, group, bundle)
        // type is assigned only in create and is not kept in arguments, so when it is null the
        // page view is logged with an empty from value.
        AnalyticsHelper.trackPage(fragmentPageName(), "from", type?.from ?: "")
    }

    companion object Factory {

        fun create(
            type: WithdrawType,
            bodyExt: String? = null,
            @StringRes primaryActionTextRes: Int,
            primaryAction: (() -> Unit)? = null,
            secondaryAction: (() -> Unit)? = null,
        ): LackOfCashDialogFragment {

            return LackOfCashDialogFragment().apply {
                this.type = type
                // Back presses and outside taps cannot dismiss the sheet, so the user has to press
                // one of the two buttons.
                this.isCancelable = false

                withDialogAttributes(
                    DialogStyle.TWO_HIGHLIGHTED,
                    R.drawable.img_warning_68_x_68,
                    R.string.lack_of_cash_dialog_title,
                    bodyText = bodyExt,
                    secondaryButtonTextRes = R.string.btn_close,
                    primaryButtonTextRes = primaryActionTextRes
                )

                // Inside apply, the bare type is the non-null create parameter captured by the
                // lambda, not the nullable field. Each handler logs its event before running the
                // caller's optional callback.
                setSecondaryAction {
                    AnalyticsHelper.trackEvent("btn_cancel", fragmentPageName(), "from", type.from)
                    secondaryAction?.invoke()
                }
                setPrimaryAction {
                    AnalyticsHelper.trackEvent("btn_ok", fragmentPageName(), "from", type.from)
                    primaryAction?.invoke()
                }
            }
        }
    }
}

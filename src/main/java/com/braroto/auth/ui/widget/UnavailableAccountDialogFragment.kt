/*
 * Builds a warning bottom dialog for an account that cannot be used. The create factory chooses
 * the title, body, button layout and click actions from a Reason. Each button logs its click under
 * the fragment's page name before running any caller callback. The chosen reason is kept in a
 * field and reported as an integer once the custom view is created.
 */
package com.braroto.auth.ui.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.braroto.auth.R
import unnamed.DialogStyle
import unnamed.EventBridge
import unnamed.fragmentPageName
import unnamed.withDialogAttributes

class UnavailableAccountDialogFragment : BaseBottomDialogFragment() {
    /**
     * The view event reports this value, not the ordinal. Existing numbers must therefore stay
     * fixed if entries are reordered or added.
     */
    enum class Reason(val value: Int) {
        NOT_FOUND_ACCOUNT(0),
        DUPLICATE_ACCOUNT(1),
        NOT_MATCH_ACCOUNT(2),
    }
    /**
     * Set only by create. A fragment built any other way keeps it null, and its view event logs
     * -1.
     */
    private var reason: Reason? = null

    companion object Factory {
        fun create(
            type: Reason,
            onPrimaryClick: (() -> Unit)? = null,
            onCancelClick: (() -> Unit)? = null
        ): UnavailableAccountDialogFragment {
            return UnavailableAccountDialogFragment().apply {
                this.reason = type
                // A new Reason needs a matching branch here, or dialogs for it get no text or
                // actions.
                when (type) {
                    // Two buttons: close runs onCancelClick, and the highlighted primary button,
                    // labelled for sign-up, runs onPrimaryClick.
                    Reason.NOT_FOUND_ACCOUNT -> {
                        withDialogAttributes(
                            buttonType = DialogStyle.TWO_HIGHLIGHTED,
                            icon = R.drawable.img_warning_68_x_68,
                            titleTextRes = R.string.not_found_account_title,
                            bodyTextRes = R.string.not_found_account_subtitle,
                            secondaryButtonTextRes = R.string.btn_close,
                            primaryButtonTextRes = R.string.go_to_sign_up
                        )
                        setSecondaryAction {
                            EventBridge.logClick("btn_cancel", fragmentPageName)
                            onCancelClick?.invoke()
                        }
                        // Both callbacks are optional. When they are null, the buttons still log
                        // their clicks.
                        setPrimaryAction {
                            EventBridge.logClick("btn_sign_up", fragmentPageName)
                            onPrimaryClick?.invoke()
                        }
                    }

                    // Same layout as the not-found case, but the close button only logs its click.
                    // onCancelClick is not called for this reason.
                    Reason.DUPLICATE_ACCOUNT -> {
                        withDialogAttributes(
                            buttonType = DialogStyle.TWO_HIGHLIGHTED,
                            icon = R.drawable.img_warning_68_x_68,
                            titleTextRes = R.string.duplicate_account_title,
                            bodyTextRes = R.string.duplicate_account_subtitle,
                            secondaryButtonTextRes = R.string.btn_close,
                            primaryButtonTextRes = R.string.go_login
                        )
                        setSecondaryAction {
                            EventBridge.logClick("btn_close", fragmentPageName)
                        }
                        setPrimaryAction {
                            EventBridge.logClick("btn_sign_in", fragmentPageName)
                            onPrimaryClick?.invoke()
                        }
                    }

                    // A single confirm button, so no secondary action is set and onCancelClick has
                    // no effect for this reason.
                    Reason.NOT_MATCH_ACCOUNT -> {
                        withDialogAttributes(
                            buttonType = DialogStyle.ONE,
                            icon = R.drawable.img_warning_68_x_68,
                            titleTextRes = R.string.not_match_account_title,
                            bodyTextRes = R.string.not_match_account_subtitile,
                            primaryButtonTextRes = R.string.confirm
                        )
                        setPrimaryAction {
                            EventBridge.logClick("btn_ok", fragmentPageName)
                            onPrimaryClick?.invoke()
                        }
                    }
                }
            }
        }
    }

    override fun onCreateCustomView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.onCreateCustomView(inflater, container, savedInstanceState)

        // For example, a dialog built for DUPLICATE_ACCOUNT logs type 1, and one with no reason
        // logs -1.
        EventBridge.log(
            fragmentPageName,
            "type", (reason?.value ?: -1)
        )
    }
}

/*
 * Runs a two-step purchase confirmation dialog: the user sends a phone number to PurchaseViewModel
 * to request a code, then enters that code for validation. The view model is handed in through
 * create. Results come back through the view model's observables, subscribed in
 * onCustomViewCreated. Those callbacks switch the phone view to the code view, show field errors
 * or dismiss the dialog.
 */
package com.quatavo.ui.store.purchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quatavo.MainApplication
import com.braroto.common.util.dialog.NbtDialog
import com.braroto.moves.R
import unnamed.AbstractConfirmationCodeDialogBinding
import unnamed.DeviceInfo
import unnamed.DialogStyle
import unnamed.InputFilters
import unnamed.Logger3
import unnamed.hideKeyboard
import unnamed.observeSkippingInitial
import unnamed.withDialogAttributes
import unnamed.setVisible

class ConfirmationCodeDialog : NbtDialog() {

    companion object {

        val TAG = Logger3.makeLogTag(ConfirmationCodeDialog::class.java)

        fun create(viewModel: PurchaseViewModel): ConfirmationCodeDialog {
            val inst = ConfirmationCodeDialog().apply {
                withDialogAttributes(
                    DialogStyle.TWO, titleTextRes = R.string.certification_code,
                    bodyTextRes = R.string.certification_message,
                    secondaryButtonTextRes = R.string.btn_cancel,
                    primaryButtonTextRes = R.string.btn_ok,
                )
                // OK must leave the dialog open so validation errors can appear on the code field;
                // Cancel therefore calls dismiss itself in setNegativeAction.
                dismissOnButtonClick = false
                // The view model is held only in this field and is not written to any Bundle, so
                // an instance built without create keeps it null.
                this.viewModel = viewModel
            }
            return inst
        }
    }

    private lateinit var binding: AbstractConfirmationCodeDialogBinding
    private var viewModel: PurchaseViewModel? = null

    /**
     * Counts limit-exceeded emissions for this dialog instance; authCodeRetry dismisses on the
     * third.
     */
    private var failCount = 0

    override fun onCustomViewCreated(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        super.onCustomViewCreated(inflater, container, savedInstanceState)

        binding = AbstractConfirmationCodeDialogBinding.inflate(layoutInflater).also {
            setCaptionView(it.root)
        }

        // With no view model the layout is still shown, but no listeners, actions or observers are
        // set up.
        val p = viewModel ?: return

        p.observeLimitExceeded()

        with(binding) {
            fromPhoneNumber.filters = InputFilters.phoneNumberFilters()
            fromPhoneNumber.text = DeviceInfo.getPhoneNumber(MainApplication.getInstance())
            fromPhoneNumber.setEnabled(p.isPurchaseEnabled())
            btnSendPhoneNum.setOnClickListener(object : View.OnClickListener {

                private var lastClickTime: Long = 0L
                private val delay = 600L

                override fun onClick(v: View) {
                    hideKeyboard(this@with.btnSendPhoneNum)
                    val now = System.currentTimeMillis()
                    // Ignore repeated clicks within the delay
                    if (now < lastClickTime + delay) {
                        return
                    }
                    with(binding) {
                        p.requestAuthCode2(fromPhoneNumber.text)
                    }
                    // The time is stored only when a request is actually sent, so ignored clicks
                    // do not extend the window: a send at 1000 ms blocks 1400 ms, and 1650 ms
                    // sends again because it is not below 1600.
                    lastClickTime = now
                }
            })

            formAnswer.filters = InputFilters.confirmationCodeFilters()
        }

        setNegativeAction {
            dismiss()
        }
        setPositiveAction {
            p.authCodeValidate2(binding.formAnswer.text)
        }

        observeSkippingInitial(p.observeAuthCodeError(), ::authCodeRequestError)
        observeSkippingInitial(p.observeTimerSeconds(), ::authCodeRemainTime)
        observeSkippingInitial(p.observeValidationError(), ::authCodeValidate)
        observeSkippingInitial(p.observeLimitExceeded(), ::authCodeRetry)
        observeSkippingInitial(p.observeCertificationRequired(), ::purchaseWebView)
    }

    private fun authCodeRequestError(error: Boolean) {
        dismiss()
    }

    /**
     * Each timer emission restarts the field countdown and swaps to the code-entry view; when the
     * countdown finishes, the field shows the failure message and the dialog closes.
     */
    private fun authCodeRemainTime(time: Int) {
        with(binding) {
            formAnswer.startCountdown(time) {
                formAnswer.applyErrorState(
                    true,
                    null,
                    R.string.certification_failed_message
                )
                dismiss()
            }

            viewPhoneNum.setVisible(false)
            viewAuthCode.setVisible(true)
        }
    }

    /**
     * An Int is a string resource whose positive value shows that error and zero clears it; a
     * String shows itself, or clears when blank; any other type is ignored.
     */
    private fun authCodeValidate(error: Any) {
        if (error is Int) {
            binding.formAnswer.applyErrorState(error > 0, null, error)
        } else if (error is String) {
            binding.formAnswer.applyErrorState(!error.isBlank(), error)
        }
    }

    private fun purchaseWebView(error: Boolean) {
        dismiss()
    }

    /**
     * The count goes 1, 2, 3: the first two emissions show the message with the count and 3, and
     * the third dismisses without showing it.
     */
    private fun authCodeRetry(error: Boolean) {
        failCount++

        if (failCount >= 3) {
            dismiss()
            return
        }

        binding.formAnswer.applyErrorState(
            true,
            getString(
                R.string.certification_error_message,
                failCount,
                3
            )
        )
    }
}

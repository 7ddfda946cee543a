/*
 * Presents a bottom sheet form that collects a bank name, bank account, recipient name and
 * password, then submits them with the chosen terms to cash out a ticket through ApiRepository.
 * The ticket id, amount and store item id are stored as fragment arguments by newInstance and read
 * back in onCreate. Each text field's InputWatcher and the terms checkbox update one boolean flag
 * and call validateForm, which enables the submit button only when all five flags are true. A
 * successful request swaps in the completion layout and sets state to DONE, which onDismiss
 * reports to the ResultListener as COMPLETED; any other dismissal reports CANCELED.
 */
package com.quatavo.ui.widget

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.transition.TransitionManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.braroto.cashstagram.network.NetworkException
import com.braroto.moves.R
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import unnamed.AccountRefresher
import unnamed.AnalyticsHelper
import unnamed.ApiRepository
import unnamed.CashOutLayoutBinding
import unnamed.LoadingDialog
import unnamed.Logger2
import unnamed.ItemModel
import unnamed.TermsHelper
import unnamed.TicketCashOutResult

class TicketCashOutDialog : BottomSheetDialogFragment() {
    lateinit var binding: CashOutLayoutBinding

    /**
     * Filled from arguments in onCreate and sent unchanged with the request and every analytics
     * call; stays 0 when no arguments were set.
     */
    private var amount: Int = 0
    /**
     * Holds the latest cash-out request so onDestroyView can dispose it.
     */
    private var subscription: Disposable? = null
    /**
     * Becomes DONE only in the request's success callback; onDismiss reads it to choose the
     * reported Result.
     */
    private var state: DialogState = DialogState.NORMAL
    private var storeItemId: Long = 0
    /**
     * This flag and the other "Filled" flags are written only by InputWatcher and read only by
     * validateForm.
     */
    private var targetNameFilled: Boolean = false
    private var resultListener: ResultListener? = null
    private var ticketId: Int = 0
    private var bankNameFilled: Boolean = false

    private fun hideProgressDialog() {
        // Safe to call before showProgress has ever run, because the null check skips it, and it
        // skips a dialog that is not showing.
        progressDialog?.takeIf { it.isShowing }?.dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // For example, a user who closes the sheet after an error leaves state at NORMAL, so the
        // listener gets CANCELED.
        val result = if (state == DialogState.DONE) Result.COMPLETED else Result.CANCELED
        resultListener?.onResult(result)
    }


    private fun requestCashOut(
        password: String,
        bankName: String,
        bankAccount: String,
        targetName: String,
        termsName: String?
    ) {
        val api: Observable<TicketCashOutResult> =
            ApiRepository.purchaseTicketCashOut(
                ticketId,
                amount,
                password,
                bankName,
                bankAccount,
                targetName,
                termsName
            )

        // doOnSubscribe shows the loading dialog before the call starts, and doOnTerminate hides
        // it after either success or error.
        subscription = api.doOnSubscribe { showProgress() }
            .doOnTerminate { hideProgressDialog() }
            .subscribe({ result: TicketCashOutResult ->
                state = DialogState.DONE
                showSuccess(result.title, result.subtitle)
                // Refreshes the account after a successful cash-out.
                AccountRefresher.getInstance(context).refresh()
            }, { e: Throwable ->
                (e.message ?: e.toString()).let {
                    Logger2.d(TAG, "error=%s", it)
                    // Only a NetworkException carries a code; every other error uses showError's
                    // default code 0 and so always takes the inline error branch.
                    if (e is NetworkException) {
                        showError(e.code, it)
                    } else {
                        showError(message = it)
                    }
                }
            })
    }

    /**
     * Created on first use in showProgress and reused for later requests.
     */
    private var progressDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            ticketId = it.getInt(KEY_TICKET_ID)
            amount = it.getInt(KEY_AMOUNT)
            storeItemId = it.getLong(KEY_STORE_ITEM_ID)
        }
    }

    /**
     * The theme from getTheme is passed in here so the sheet uses the bottom sheet style.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // Runs each time the dialog is shown: forces the sheet fully expanded so the whole form is
        // visible, then records the page view.
        dialog.setOnShowListener { dialogInterface: DialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED

            AnalyticsHelper.trackPage(
                "ticket_cash_out",
                "id",
                ticketId,
                "amount",
                amount,
                "store_item_id",
                storeItemId
            )
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned root view itself.
        binding = DataBindingUtil.inflate<CashOutLayoutBinding>(
            inflater,
            R.layout.fragment_ticket_cash_out_dialog,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Disposing stops the request's callbacks from touching binding after the view is gone.
        subscription?.dispose()
    }

    private fun showError(errorCode: Int = 0, message: String) {
        // Code 451 replaces the form with the blocked layout, whose only button closes the dialog.
        // For example, code 430 keeps the form, shows the inline error and turns noticeText
        // red100.
        if (errorCode == 451) {
            binding.formLayout.visibility = View.GONE
            binding.accountBlockedLayout.visibility = View.VISIBLE
            binding.accountBlockedMessage.text = message
            binding.accountBlockedCloseButton.setOnClickListener {
                dismiss()
            }
        } else {
            binding.errorLayout.visibility = View.VISIBLE
            binding.errorMessage.text = message

            // With no attached activity the colors cannot be resolved, so the notice color is left
            // unchanged.
            val activity = activity
            if (activity != null) {
                if (errorCode == 430) {
                    binding.noticeText.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.red100
                        )
                    )
                } else {
                    binding.noticeText.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.gray600
                        )
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gives the bank name input a hint and the fixed list of banks from bank_array.
        binding.bankNameInput.setData(
            getString(R.string.hint_bank_name),
            list = ArrayList(
                resources.getStringArray(R.array.bank_array).toList()
            )
        )
        binding.cashOutButton.setOnClickListener {
            // The terms name is read at click time, so it matches the options selected when the
            // user submits.
            val termsName = TermsHelper.getTermsName(binding.privacyTermsView.privacyOptions)
            requestCashOut(
                binding.passwordInput.text.toString(),
                binding.bankNameInput.text.toString(),
                binding.bankAccountInput.text.toString(),
                binding.targetNameInput.text.toString(),
                termsName
            )

            AnalyticsHelper.trackEvent(
                "btn_purchase_cash_out",
                "ticket_cash_out",
                "id",
                ticketId,
                "amount",
                amount,
                "store_item_id",
                storeItemId,
                "terms_name",
                termsName
            )
        }

        binding.targetNameInput.addTextWatcher(
            InputWatcher(
                InputType.TARGET_NAME
            )
        )
        // The bank name watcher is attached to the input's inner textView, while the other fields
        // use addTextWatcher.
        binding.bankNameInput.textView.addTextChangedListener(
            InputWatcher(
                InputType.BANK_NAME
            )
        )
        binding.bankAccountInput.addTextWatcher(
            InputWatcher(
                InputType.BANK_ACCOUNT
            )
        )
        binding.passwordInput.addTextWatcher(
            InputWatcher(
                InputType.PASSWORD
            )
        )
        // Checking or unchecking the terms re-runs validation just as a text change does.
        binding.privacyTermsView.onCheckedListener = { isChecked: Boolean ->
            privacyAgreed = isChecked
            validateForm()
        }
        binding.privacyTermsView.privacyOptions = TermsHelper.getTerms(ItemModel.STORE_CASH_OUT, null)
    }

    private fun showProgress() {
        if (progressDialog == null) {
            progressDialog = LoadingDialog(activity)
        }
        progressDialog?.show()
    }

    private var bankAccountFilled: Boolean = false

    private var passwordFilled: Boolean = false
    private var privacyAgreed: Boolean = false

    private fun setSubmitEnabled(enabled: Boolean) {
        // The enabled state is set first so it still applies when the activity check below returns
        // early.
        binding.cashOutButton.setEnabled(enabled)

        // Without an attached activity the drawable and color cannot be resolved, so only the
        // enabled state changes.
        val activity: Activity = activity ?: return

        binding.cashOutButton.setBackground(
            if (enabled)
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.btn_general_yellow_shadow
                )
            else
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.btn_general_yellow_shadow
                )
        )

        // The disabled state uses a fixed parsed color instead of a resource.
        binding.cashOutButton.setTextColor(
            if (enabled)
                ContextCompat.getColor(
                    activity,
                    R.color.btn_general_color
                )
            else
                Color.parseColor("#959595")
        )
    }

    private fun validateForm() {
        // For example, all four fields filled but the terms unchecked gives false, so the button
        // stays disabled.
        val enabled =
            targetNameFilled && bankAccountFilled && bankNameFilled && passwordFilled && privacyAgreed

        setSubmitEnabled(enabled)
    }

    private fun showSuccess(title: String, subtitle: String) {
        // Animates the swap from the form to the completion layout.
        TransitionManager.beginDelayedTransition(binding.container)
        binding.formLayout.visibility = View.GONE

        binding.completeLayout.visibility = View.VISIBLE
        binding.doneButton.setOnClickListener {
            AnalyticsHelper.trackEvent(
                "btn_done",
                "ticket_cash_out",
                "id",
                ticketId,
                "amount",
                amount,
                "store_item_id",
                storeItemId
            )
            // Since state is already DONE here, this dismissal reports COMPLETED to the listener.
            dismiss()
        }
        binding.completeTitle.text = title
        binding.completeMessage.text = subtitle
    }

    /**
     * Only one listener is kept; a later call replaces it and null removes it.
     */
    fun setResultListener(listener: ResultListener?) {
        resultListener = listener
    }

    fun interface ResultListener {
        fun onResult(result: Result)
    }

    /**
     * Each instance watches one field, chosen by inputType, and updates only that field's flag.
     */
    private inner class InputWatcher(private val inputType: InputType) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            // A null Editable leaves the flag and the button state unchanged.
            if (s == null) return
            when (inputType) {
                // isBlank makes whitespace-only input count as empty, so "   " keeps the field
                // unfilled.
                InputType.TARGET_NAME -> targetNameFilled = !s.isBlank()
                InputType.BANK_NAME -> bankNameFilled = !s.isBlank()
                InputType.BANK_ACCOUNT -> bankAccountFilled = !s.isBlank()
                InputType.PASSWORD -> passwordFilled = !s.isBlank()
            }
            validateForm()
        }
    }


    @Suppress("UNUSED_PARAMETER")
    enum class Result(private val value: Int) {
        CANCELED(0), COMPLETED(1);
    }

    /**
     * Chooses which filled flag an InputWatcher updates.
     */
    enum class InputType {
        TARGET_NAME, BANK_NAME, BANK_ACCOUNT, PASSWORD;
    }

    /**
     * Tracks whether the cash-out succeeded while the dialog is open.
     */
    private enum class DialogState(private val type: Int) {
        NORMAL(0), DONE(1);
    }

    override fun getTheme() = R.style.BottomSheetDialogTheme

    companion object {
        private val TAG: String = Logger2.makeLogTag(TicketCashOutDialog::class.java)
        private const val KEY_TICKET_ID = "ticket_id"
        private const val KEY_AMOUNT = "amount"
        private const val KEY_STORE_ITEM_ID = "store_item_id"

        /**
         * Creates the dialog with its ids stored in the arguments Bundle, so onCreate can read
         * them back.
         */
        fun newInstance(ticketId: Int, amount: Int, storeItemId: Long) =
            TicketCashOutDialog().apply {
                arguments = Bundle().apply {
                    putInt(KEY_TICKET_ID, ticketId)
                    putInt(KEY_AMOUNT, amount)
                    putLong(KEY_STORE_ITEM_ID, storeItemId)
                }
            }
    }
}

/*
 * Lets the user request a cash payout to a bank account. It binds a CashOutViewModel to the
 * layout, passes typed amounts, focus loss and editor actions to it, and reacts to the one-shot
 * events it emits. Validation events toggle the selected state and error labels of the cash,
 * account-name and account-number inputs. Error events open a dialog chosen by error type. A
 * withdraw-request event triggers doCashOut, and completion or success events open their own
 * dialogs. Every dialog is stored in a field when shown, so onDestroy can dismiss the latest one
 * of each kind.
 */
package com.quatavo.ui.withdraw

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.viewModels
import com.quatavo.AbstractMainApplication
import com.quatavo.ui.BaseActivity
import com.quatavo.ui.widget.LackOfCashDialogFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braroto.common.util.dialog.Attributes
import com.braroto.common.util.dialog.NbtBottomSheetDialog
import com.braroto.common.util.dialog.NbtDialog
import com.braroto.moves.R
import unnamed.AnalyticsHelper
import unnamed.ApiRepository
import unnamed.AppConfigStore2
import unnamed.AppPrefs
import unnamed.CashOutError
import unnamed.CashOutViewModel
import unnamed.AccountRefresher
import unnamed.CurrencyTextWatcher
import unnamed.DialogStyle
import unnamed.Logger
import unnamed.MaxCashClickEvent
import unnamed.ViewBindingBase2
import unnamed.ViewModelFactory
import unnamed.WithdrawError
import unnamed.WithdrawEvent
import unnamed.WithdrawType
import unnamed.fragmentPageName

/**
 * 현금 지급 정보
 */
class WithdrawActivity : BaseActivity() {

    companion object {
        private val TAG: String = Logger.makeTag(WithdrawActivity::class.java)!!
    }

    private lateinit var binding: ViewBindingBase2
    /**
     * Each field holds the most recently shown dialog of its kind and is read only in onDestroy;
     * showing another dialog of the same kind replaces the reference.
     */
    private var promotionDialog: NbtBottomSheetDialog? = null
    private var uncertificatedIdDialog: NbtBottomSheetDialog? = null
    private var bankAccountDialog: NbtBottomSheetDialog? = null
    private var errorDialog: NbtDialog? = null
    private var completionDialog: NbtDialog? = null

    /**
     * Built on first access: the factory gets the item_id extra (0 when absent), the shared
     * AccountRefresher and maxCashLimit, so creating the view model also triggers the lazy config
     * read below.
     */
    private val viewModel: CashOutViewModel by viewModels {
        ViewModelFactory(
            intent.getIntExtra("item_id", 0),
            AccountRefresher.getInstance(this),
            maxCashLimit
        )
    }

    /**
     * Holds the promotion cash-out minimum amount from app config, read once on first use; the
     * lack-of-cash dialog text also shows it.
     */
    private val maxCashLimit by lazy { AppConfigStore2.getPromotionCashOutMinimumAmount() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ViewBindingBase2.inflate(layoutInflater)
        setContentView(binding.root)

        setTitleBar()

        binding.setViewModel(viewModel)
        // The lifecycle owner lets LiveData bound in the layout update the views while this
        // activity is active.
        binding.lifecycleOwner = this

        // Losing focus makes the view model round the amount; onEditorAction clears focus, so Next
        // or Done on the keyboard leads here too.
        binding.cashInput.onFocusChangeListener = View.OnFocusChangeListener(this::onFocusChanged)
        binding.cashInput.setOnEditorActionListener(this::onEditorAction)
        // On each edit, the watcher's parsed number is converted to Int and passed with the text
        // to the view model, which answers through validationEvent.
        binding.cashInput.addTextChangedListener(
            CurrencyTextWatcher(binding.cashInput) { number, s ->
                viewModel.onAmountChanged(number.toInt(), s)
            }
        )
        // Assigning a new array replaces any filters already set on the account-name field, so
        // only the Hangul/Latin filter applies.
        binding.accountNameInput.filters = arrayOf(HangulAlphabetInputFilter())

        // Like every observer below, this one acts only when getContentIfNotHandled returns a
        // value.
        viewModel.errorEvent.observe(this) { event ->
            event.getContentIfNotHandled()?.let { handleError(it) }
        }
        // The two cash error labels never show together: a wrong unit shows errorText and an
        // amount over the limit shows errorExceedingOfLimit. The name and number errors are only
        // ever turned on here, and only CLEAR_ALL_ERROR turns them off. CLEAR_WITHDRAW_CASH_ERROR
        // resets the cash field alone.
        viewModel.validationEvent.observe(this) {
            // Null content and unlisted error values fall into the empty else branch and change
            // nothing.
            when (it.getContentIfNotHandled()) {
                WithdrawError.CLEAR_ALL_ERROR -> {
                    binding.cashInput.isSelected = false
                    binding.errorText.visibility = View.GONE
                    binding.errorExceedingOfLimit.visibility = View.GONE

                    binding.accountNameInput.isSelected = false
                    binding.errorAccountName.visibility = View.GONE

                    binding.accountNumberInput.isSelected = false
                    binding.errorAccountNumber.visibility = View.GONE
                }
                WithdrawError.CLEAR_WITHDRAW_CASH_ERROR -> {
                    binding.cashInput.isSelected = false
                    binding.errorText.visibility = View.GONE
                    binding.errorExceedingOfLimit.visibility = View.GONE
                }
                WithdrawError.ERROR_WRONG_CASH_OUT_UNIT -> {
                    binding.cashInput.isSelected = true
                    binding.errorText.visibility = View.VISIBLE
                    binding.errorExceedingOfLimit.visibility = View.GONE
                }
                WithdrawError.ERROR_EXCEEDING_OF_LIMIT -> {
                    binding.cashInput.isSelected = true
                    binding.errorText.visibility = View.GONE
                    binding.errorExceedingOfLimit.visibility = View.VISIBLE
                }
                WithdrawError.ERROR_INVALID_ACCOUNT_NAME -> {
                    binding.accountNameInput.isSelected = true
                    binding.errorAccountName.visibility = View.VISIBLE
                }
                WithdrawError.ERROR_INVALID_ACCOUNT_NUMBER -> {
                    binding.accountNumberInput.isSelected = true
                    binding.errorAccountNumber.visibility = View.VISIBLE
                }
                else -> {
                }
            }
        }
        // The view model emits the collected form values; onWithdrawClick sends them back to
        // doCashOut.
        viewModel.withdrawRequest.observe(this) { event ->
            event.getContentIfNotHandled()?.let { onWithdrawClick(it) }
        }
        viewModel.cashOutDone.observe(this) { event ->
            event.getContentIfNotHandled()?.let { showCompletionDialog() }
        }
        // Success opens the bank-account promotion sheet, which is separate from the completion
        // dialog opened by cashOutDone.
        viewModel.withdrawSuccess.observe(this) { event ->
            event.getContentIfNotHandled()?.let { showBankAccountDialog() }
        }
        // True hides the keyboard and then shows the progress dialog; false only hides the
        // progress dialog.
        viewModel.loadingDebounced.observe(this) {
            if (it) {
                hideKeyboard()
                showProgressDialog()
            } else {
                hideProgressDialog()
            }
        }
        // Despite the LiveData name, its content is a MaxCashClickEvent that drives rounding of
        // the input amount.
        viewModel.withdrawResult.observe(this) { event ->
            event.getContentIfNotHandled()?.let { updateMaxCash(it) }
        }
    }

    /**
     * Bottom sheets are closed with dismissAllowingStateLoss so a dismiss after state is saved
     * does not throw. Any exception from one call skips the dismissals after it; the exception is
     * logged and reported to Crashlytics, and super.onDestroy still runs.
     */
    override fun onDestroy() {
        try {
            promotionDialog?.dismissAllowingStateLoss()
            uncertificatedIdDialog?.dismissAllowingStateLoss()
            bankAccountDialog?.dismissAllowingStateLoss()
            errorDialog?.dismiss()
            completionDialog?.dismiss()
        } catch (e: Exception) {
            Logger.d(TAG, "error=%s", e.message)
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        super.onDestroy()
    }

    /**
     * Rounding happens only when focus leaves the field, not while the user is typing.
     */
    private fun onFocusChanged(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            viewModel.roundMaxAmount()
        }
    }

    /**
     * Returning false leaves the action unconsumed, so the keyboard's default handling for Next or
     * Done still runs after focus is cleared.
     */
    private fun onEditorAction(view: TextView, id: Int, event: KeyEvent?): Boolean {
        if (id == EditorInfo.IME_ACTION_NEXT || id == EditorInfo.IME_ACTION_DONE) {
            binding.cashInput.clearFocus()
        }

        return false
    }

    /**
     * Lack of cash and an uncertified ID get custom bottom sheets. All FAILED_* types,
     * out-of-hours and UNKWNON share showErrorDialog, each with its own body string. Any other
     * type is ignored.
     */
    private fun handleError(error: CashOutError) {
        when (error.type) {
            CashOutError.Type.LACK_OF_CASH -> {
                try {
                    // The body text embeds maxCashLimit. The primary button opens the promotion
                    // landing link and then finishes; the second callback only finishes. If
                    // startActivity throws, finish is skipped and the screen stays open.
                    promotionDialog = LackOfCashDialogFragment.create(
                        WithdrawType.PROMOTION,
                        getString(R.string.k_bank_withdraw_promotion, maxCashLimit),
                        R.string.k_bank_withdraw_promotion_button,
                        {
                            try {
                                startActivity(
                                    AbstractMainApplication.createLinkIntent(
                                        this,
                                        WithdrawType.PROMOTION.ladingUrl
                                    )
                                )
                                finish()
                            } catch (e: Exception) {
                                Logger.d(TAG, "error=%s", e.message)
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                        },
                        {
                            finish()
                        }
                    )
                    promotionDialog?.show(supportFragmentManager, "lack_of_cash")
                } catch (e: Exception) {
                    Logger.d(TAG, "error=%s", e.message)
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            CashOutError.Type.UNCERTIFICATED_ID -> {
                try {
                    // The sheet is not cancelable, so the user must choose a button. The body
                    // reads the minimum amount from config again instead of using the cached
                    // maxCashLimit.
                    NbtBottomSheetDialog.newInstance(
                        Attributes(
                            DialogStyle.TWO_HIGHLIGHTED,
                            icon = R.drawable.img_identity_68_x_68,
                            titleTextRes = R.string.uncertificated_id_dialog_title,
                            bodyText = getString(
                                R.string.uncertificated_id_dialog_subtitle,
                                AppConfigStore2.getPromotionCashOutMinimumAmount()
                            ),
                            secondaryButtonTextRes = R.string.btn_close,
                            primaryButtonTextRes = R.string.btn_go_to_certify_account
                        )
                    ).apply {
                        setCancelable(false)
                        setSecondaryAction {
                            AnalyticsHelper.trackEvent("btn_cancel", fragmentPageName)
                            finish()
                        }
                        setPrimaryAction {
                            try {
                                AnalyticsHelper.trackEvent("btn_ok", fragmentPageName)

                                // A missing user id is replaced by an empty string before the
                                // event URL is built.
                                val uuid: String = AppPrefs.getUserId() ?: ""
                                startActivity(
                                    AbstractMainApplication.createLinkIntent(
                                        context,
                                        getString(
                                            R.string.k_bank_event_url,
                                            ApiRepository.buildKBankEventUrl(uuid)
                                        )
                                    )
                                )
                                finish()
                            } catch (e: Exception) {
                                Logger.d(TAG, "error=%s", e.message)
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                        }
                        // The reference is stored before show, so onDestroy can still reach the
                        // sheet if show throws afterwards.
                        uncertificatedIdDialog = this
                        show(supportFragmentManager, "uncertificated_id")
                    }
                } catch (e: Exception) {
                    Logger.d(TAG, "error=%s", e.message)
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            // In these branches a missing error code is formatted as 500. Example:
            // FAILED_LACK_OF_CASH with code null formats lack_of_cash_subtitle with 500. The
            // server message becomes the title, and finishOnClose decides whether closing ends the
            // screen.
            CashOutError.Type.FAILED_INVALID_BANK_ACCOUNT_INFO -> {
                showErrorDialog(
                    error.message,
                    getString(R.string.invalid_bank_account_info_subtitle, error.code ?: 500),
                    error.finishOnClose
                )
            }
            CashOutError.Type.FAILED_LACK_OF_CASH -> {
                showErrorDialog(
                    error.message,
                    getString(R.string.lack_of_cash_subtitle, error.code ?: 500),
                    error.finishOnClose
                )
            }
            CashOutError.Type.FAILED_BANK_ACCOUNT_CHECK_NAME -> {
                showErrorDialog(
                    error.message,
                    getString(R.string.failed_bank_account_check_name, error.code ?: 500),
                    error.finishOnClose
                )
            }
            CashOutError.Type.OUT_OF_BANK_BUSINESS_HOUR -> {
                showErrorDialog(
                    error.message,
                    getString(R.string.out_of_bank_business_hour_subtitle, error.code ?: 500),
                    error.finishOnClose
                )
            }
            CashOutError.Type.FAILED_K_BANK_CASH_OUT_MONTHLY_LIMIT -> {
                showErrorDialog(
                    error.message,
                    getString(R.string.failed_k_bank_cash_out_monthly_limit, error.code ?: 500),
                    error.finishOnClose
                )
            }
            CashOutError.Type.FAILED_K_BANK_CASH_OUT_MAX_AMOUNT_OVER -> {
                showErrorDialog(
                    error.message,
                    getString(R.string.failed_k_bank_cash_out_max_amount_over, error.code ?: 500),
                    error.finishOnClose
                )
            }
            CashOutError.Type.FAILED_CASH_OUT_MONTHLY_LIMIT -> {
                showErrorDialog(
                    error.message,
                    getString(R.string.failed_cash_out_monthly_limit, error.code ?: 500),
                    error.finishOnClose
                )
            }
            // Unlike the other branches, a missing code here is formatted as -1.
            CashOutError.Type.UNKWNON -> {
                showErrorDialog(
                    error.message,
                    getString(R.string.unknown_error_subtitle, error.code ?: -1),
                    error.finishOnClose
                )
            }
            else -> {}
        }
    }

    /**
     * Records the confirm click and hides the keyboard before the request, then passes the amount,
     * account name, account number and bank name in the order doCashOut takes them.
     */
    private fun onWithdrawClick(event: WithdrawEvent) {
        AnalyticsHelper.trackEvent("btn_confirm", pageName)
        hideKeyboard()
        viewModel.doCashOut(
            event.amount,
            event.bankAccountName,
            event.bankAccountNumber,
            event.bankName
        )
    }

    /**
     * The dialog is not cancelable, so OK is the only way out and it always finishes the activity.
     * The page view is tracked after show is called.
     */
    private fun showCompletionDialog() {
        NbtDialog.newInstance(
            Attributes(
                DialogStyle.ONE,
                icon = R.drawable.img_warning_68_x_68,
                titleTextRes = R.string.complete_cash_out,
                bodyTextRes = R.string.complete_cash_out_subtitle,
                primaryButtonTextRes = R.string.btn_ok
            )
        ).apply {
            setPositiveAction {
                AnalyticsHelper.trackEvent("btn_ok", "withdraw_completion_popup")
                finish()
            }
            setCancelable(false)
            completionDialog = this
            show(supportFragmentManager, "withdraw_completion_popup")
            AnalyticsHelper.trackPage("withdraw_completion_popup")
        }
    }

    /**
     * A null title falls back to temporary_error. With finishOnClose true, the dialog cannot be
     * cancelled and OK finishes the activity. With false, it is cancelable and OK does not finish.
     * Each call replaces errorDialog, so onDestroy dismisses only the latest error dialog.
     */
    private fun showErrorDialog(title: String?, body: String?, finishOnClose: Boolean) {
        val titleString: String = title ?: getString(R.string.temporary_error)
        NbtDialog.newInstance(
            Attributes(
                DialogStyle.ONE,
                icon = R.drawable.img_warning_68_x_68,
                titleText = titleString,
                bodyText = body,
                primaryButtonTextRes = R.string.btn_ok
            )
        ).apply {
            setPositiveAction {
                if (finishOnClose) {
                    finish()
                }
            }
            setCancelable(!finishOnClose)
            errorDialog = this
            show(supportFragmentManager, "error")
        }
    }

    /**
     * The icon and title are passed by position. The body includes the configured transfer
     * cash-out promotion reward. setCancelable is not called, and the close button only records
     * analytics, so the user stays on this screen. The primary button opens the event link for the
     * current user and finishes.
     */
    private fun showBankAccountDialog() {
        NbtBottomSheetDialog.newInstance(
            Attributes(
                DialogStyle.TWO_HIGHLIGHTED,
                R.drawable.img_account_68_x_68,
                R.string.k_bank_account_title,
                bodyText = getString(
                    R.string.k_bank_account_subtitle,
                    AppConfigStore2.getTransferCashoutPromotionReward()
                ),
                secondaryButtonTextRes = R.string.btn_close,
                primaryButtonTextRes = R.string.btn_go_to_create_k_bank
            )
        ).apply {
            setSecondaryAction {
                AnalyticsHelper.trackEvent("btn_cancel", fragmentPageName)
            }
            setPrimaryAction {
                try {
                    AnalyticsHelper.trackEvent("btn_ok", fragmentPageName)

                    val uuid: String = AppPrefs.getUserId() ?: ""
                    startActivity(
                        AbstractMainApplication.createLinkIntent(
                            this@WithdrawActivity,
                            getString(
                                R.string.k_bank_event_url,
                                ApiRepository.buildKBankEventUrl(uuid)
                            )
                        )
                    )
                    finish()
                } catch (e: Exception) {
                    Logger.d(TAG, "error=%s", e.message)
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            bankAccountDialog = this
            show(supportFragmentManager, "k_bank_account")
        }
    }

    /**
     * Passes the user's current cash and the cash-out unit from the event to the view model, which
     * rounds the input amount from them.
     */
    private fun updateMaxCash(event: MaxCashClickEvent) {
        AnalyticsHelper.trackEvent("btn_maximum_cash", pageName)
        viewModel.roundInputAmount(event.myCurrentCash, event.cashOutUnit)
    }

    private fun setTitleBar() {
        setTitleRes(R.string.title_widthraw)
    }
}

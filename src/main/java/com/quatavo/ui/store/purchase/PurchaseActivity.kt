/*
 * Runs the purchase screen for one store item, built from the store item, purchase info and
 * payment info extras of the launching intent. It shows price, cash balance and the allowed cash
 * discount, and enables the pay button only while the terms are agreed. A confirmation dialog then
 * hands off to viewModel.purchase2, and the view model's answers come back through the observers
 * set up in observeViewModel: progress, errors, SMS code, email auth, web view purchase, result
 * and terms. The purchaseData object is shared mutable state. The cash text watcher and the
 * payment option clicks write usedCash, paymentAmount and paymentMethod into it, and the same
 * object is passed to viewModel.initialize. A finished purchase is returned to the caller as
 * "extra_result" with RESULT_OK, after which the activity finishes.
 */
package com.quatavo.ui.store.purchase

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.quatavo.ui.EmailAuthActivity
import com.quatavo.ui.PurchaseWebViewActivity
import com.braroto.quatavo.util.GsonUtils
import com.braroto.common.util.dialog.Attributes
import com.braroto.common.util.dialog.NbtDialog
import com.braroto.moves.R
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.abs
import kotlin.math.min
import unnamed.AccountRefresher
import unnamed.AnalyticsHelper
import unnamed.CurrencyTextWatcher
import unnamed.DeviceInfo
import unnamed.DialogStyle
import unnamed.PaymentInfo
import unnamed.HolderPurchasePaymentOptionBinding
import unnamed.PurchaseBaseBinding
import unnamed.FragmentPurchaseConfirmDialogBinding
import unnamed.PurchaseInfo
import unnamed.PurchaseResultInfo
import unnamed.PrivacyOption
import unnamed.StoreItem
import unnamed.TermsHelper
import unnamed.TimeDealOption
import unnamed.UserStore
import unnamed.hideKeyboard
import unnamed.observeWith
import unnamed.setVisible

@AndroidEntryPoint
class PurchaseActivity : Hilt_PurchaseActivity() {
    /**
     * Read on every access, so each label, cap and dialog shows the balance at the moment it is
     * built rather than a cached copy.
     */
    private val pointBalance get() = AccountRefresher.getInstance(this).balance
    /**
     * Recomputed from the view model on each read, so it reflects the time deal id passed to
     * viewModel.initialize in loadStoreItem.
     */
    private val isTimeDeal get() = viewModel.getTimeDealId() != 0
    private lateinit var binding: PurchaseBaseBinding

    private val viewModel: PurchaseViewModel by viewModels()
    /**
     * Forwarded unchanged to viewModel.initialize and to the web view intent.
     */
    private val referrer get() = intent.getStringExtra("extra_refer")

    /**
     * Registered as a property initializer, since the Activity Result API needs registration
     * before the activity is started. On RESULT_OK with data, the JSON string extra is parsed into
     * PurchaseResultInfo and becomes this activity's result. Any RESULT_OK finishes the screen,
     * even without data, and other result codes keep the user here.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            it.data?.let {
                setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra(
                        "extra_result",
                        GsonUtils.gson.fromJson(it.getStringExtra("extra_result"), PurchaseResultInfo::class.java)
                    )
                )
            }
            finish()
        }
    }

    /**
     * Does not call super, so back never closes the screen directly; only the positive button of
     * this dialog finishes it.
     */
    override fun onBackPressed() {
        val dialog = NbtDialog.newInstance(
            Attributes(
                buttonType = DialogStyle.TWO,
                titleTextRes = R.string.combo_pay_wanna_payment_cancel,
                secondaryButtonTextRes = R.string.no,
                primaryButtonTextRes = R.string.yes
            )
        )
        dialog.setPositiveAction {
            finish()
        }
        dialog.show(supportFragmentManager, "cancel_dialog")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PurchaseBaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitleRes(R.string.purchase)
        // loadStoreItem may call finish when extras are missing; observers are still registered
        // afterwards.
        loadStoreItem()
        observeViewModel()
    }

    /**
     * The hasEmail flag is not read. Each call logs the popup event, then offers to open
     * EmailAuthActivity without finishing this screen, and the negative button logs a separate
     * dismiss event.
     */
    private fun checkEmailAuth(hasEmail: Boolean) {
        AnalyticsHelper.trackEvent(
            "store_email_auth_popup",
            "email_auth",
            UserStore.emailAuth,
            "provider", UserStore.provider.stringName,
            "is_time_deal", isTimeDeal
        )
        val dialog = NbtDialog.newInstance(Attributes(
            buttonType = DialogStyle.TWO,
            titleTextRes = R.string.purchase_email_dialog_title,
            bodyTextRes = R.string.purchase_email_dialog_message,
            secondaryButtonTextRes = R.string.purchase_email_dialog_auth_cancel,
            primaryButtonTextRes = R.string.purchase_email_dialog_move_auth
        ))
        dialog.setPositiveAction {
            AnalyticsHelper.trackEvent("store_email_auth_popup", "email_auth", UserStore.emailAuth, "provider", UserStore.provider.stringName, "is_time_deal", isTimeDeal)
            startActivity(Intent(this@PurchaseActivity, EmailAuthActivity::class.java))
        }
        dialog.setNegativeAction {
            AnalyticsHelper.trackEvent("btn_email_auth_popup_dismiss", "email_auth", UserStore.emailAuth, "provider", UserStore.provider.stringName, "is_time_deal", viewModel.getTimeDealId() != 0)
        }
        dialog.show(supportFragmentManager, "email_auth_dialog")
    }

    /**
     * The emitted flag is ignored; every emission shows a new confirmation code dialog that is
     * given the view model itself.
     */
    private fun checkSmsAuth(hasDate: Boolean) {
        ConfirmationCodeDialog.create(viewModel).show(supportFragmentManager, "check_sms_auth_code")
    }

    /**
     * An Int message sets the body from a string resource and a String sets the body. Any other type shows
     * only the title and the OK button.
     */
    private fun dialog(message: Any) {
        val attributes = Attributes(
            titleTextRes = R.string.app_name,
            primaryButtonTextRes = R.string.btn_ok
        )
        when (message) {
            is Int -> attributes.bodyTextRes = message
            is String -> attributes.bodyText = message
        }

        NbtDialog.newInstance(attributes).show(supportFragmentManager, "handle_message_dialog")
    }

    /**
     * Each view model stream is routed to one handler method on this activity, taking the emitted
     * value as its argument.
     */
    private fun observeViewModel() {
        observeWith(viewModel.observeLoading(), ::progress)
        observeWith(viewModel.observeErrorMessage(), ::dialog)
        observeWith(viewModel.observeDataLoaded(), ::checkSmsAuth)
        observeWith(viewModel.observeSessionExpired(), ::checkEmailAuth)
        observeWith(viewModel.observeCertificationRequired(), ::purchaseWebView)
        observeWith(viewModel.observePurchaseResult(), ::purchaseResultInfo)
        observeWith(viewModel.observeTerms(), ::privacyOptions)
    }

    private fun progress(isVisible: Boolean) {
        if (isVisible) {
            showProgressDialog()
        } else {
            hideProgressDialog()
        }
    }

    /**
     * The intent names PurchaseCompleteActivity but is never started; it only carries the result
     * back to the caller. A null result still returns RESULT_OK, just without the "extra_result"
     * extra.
     */
    private fun purchaseResultInfo(resultInfo: PurchaseResultInfo?) {
        val intent = Intent(this@PurchaseActivity, PurchaseCompleteActivity::class.java)
        if (resultInfo != null) {
            intent.putExtra("extra_result", resultInfo)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * The flag is unused. purchaseData is forwarded with the usedCash, paymentAmount and
     * paymentMethod last written by the UI, and the web view's result arrives in resultLauncher.
     */
    private fun purchaseWebView(unused: Boolean) {
        val intent = Intent(this@PurchaseActivity, PurchaseWebViewActivity::class.java)
        intent.putExtra("extra_store_item", viewModel.getStoreItem())
        intent.putExtra("extra_payment_info", viewModel.getPaymentInfo())
        intent.putExtra("extra_purchase_info", viewModel.getPurchaseInfo())
        intent.putExtra("extra_refer", referrer)
        // Time deal extras are added only for a nonzero id; the option extra carries the coupon's
        // storeItemOptionId, under a different key than the one loadStoreItem reads.
        viewModel.getTimeDealId()?.let {
            if (it != 0) {
                intent.putExtra("extra_time_deal_id", it)
                val timeDealOption = viewModel.getCouponInfo()
                intent.putExtra("extra_time_deal_option_id", timeDealOption?.storeItemOptionId)
            }
        }
        resultLauncher.launch(intent)
    }

    private fun loadStoreItem() {
        // If any of the three required extras is missing, the screen finishes before any view
        // setup or viewModel.initialize runs.
        if (!intent.hasExtra("extra_store_item") || !intent.hasExtra("extra_purchase_info") || !intent.hasExtra(
                "extra_payment_info"
            )
        ) {
            finish()
            return
        }

        val storeItem = intent.getSerializableExtra("extra_store_item") as StoreItem
        val purchaseData = intent.getSerializableExtra("extra_purchase_info") as PurchaseInfo
        val paymentInfo = intent.getSerializableExtra("extra_payment_info") as PaymentInfo
        var timeDealId = 0
        var timeDealOption: TimeDealOption? = null
        // The time deal id is read only when the option info extra is present; otherwise both stay
        // at 0 and null even if an id was supplied.
        if (intent.hasExtra("extra_time_deal_option_info")) {
            timeDealId = intent.getIntExtra("extra_time_deal_id", 0)
            timeDealOption = intent.getSerializableExtra("extra_time_deal_option_info") as TimeDealOption
        }

        // The max label is set only for a positive limit; otherwise it keeps its layout text.
        if (storeItem.maxCount() > 0) {
            binding.purchaseComboInfoMax.text = getString(R.string.purchase_combo_info_max, storeItem.maxCount())
        }

        // A nonzero paymentType selects combo payment: the sale price is used, the remainder is
        // shown in won, and the point group is hidden in favour of the combo group.
        val isComboPayment = purchaseData.paymentType != 0
        val price = (if (isComboPayment) storeItem.priceOnSale() else storeItem.price())
        binding.groupPurchaseCombo.setVisible(isComboPayment)
        binding.groupPurchasePoint.setVisible(isComboPayment.not())
        binding.purchaseProductPrice.text = String.format("%,d캐시", price)

        binding.usePoint.setOnFocusChangeListener { _, isFocused ->
            if (isFocused) {
                AnalyticsHelper.trackEvent("use_cash_edit_text", pageName, "is_time_deal", isTimeDeal)
            }
        }

        // The cap is the smaller of the item's limit and the balance, e.g. limit 5,000 with
        // balance 3,200 gives 3,200.
        binding.usePoint.setMaximumCount(min(storeItem.maxCount(), this.pointBalance)) {
            AnalyticsHelper.trackEvent("btn_use_max_reward", pageName, "is_time_deal", isTimeDeal)
        }

        // Clamps the typed amount to the same cap, e.g. typed 4,500 with cap 3,200 and price
        // 10,000 gives 3,200 used and 6,800 due. The field is rewritten only for a nonzero value,
        // so a cleared field stays empty. Both results are stored in purchaseData for the confirm
        // dialog and the purchase call.
        binding.usePoint.addTextWatcher(CurrencyTextWatcher(binding.usePoint.editText) { point, _ ->
            val pointValue = min(abs(point.toInt()), min(storeItem.maxCount(), pointBalance))
            val priceValue = price - pointValue
            if (pointValue != 0) {
                binding.usePoint.text = String.format("%,d", pointValue)
            }
            binding.purchaseUsePoint.text = String.format("-%,d캐시", pointValue)
            if (isComboPayment) {
                binding.purchasePaymentAmount.text = String.format("%,d원", priceValue)
            } else {
                binding.purchasePaymentAmount.text = String.format("%,d캐시", priceValue)
            }
            purchaseData.usedCash = pointValue
            purchaseData.paymentAmount = priceValue
        })

        binding.purchaseMyPoint.text = String.format("%,d", pointBalance)
        binding.myPoint.text = String.format("%,d캐시", pointBalance)

        // 약관동의
        binding.payment.isEnabled = false
        // The pay button stays disabled until the agreement view reports checked, and is disabled
        // again when unchecked.
        binding.privacyTermsAgreementView.onCheckedListener = { isChecked ->
            binding.payment.isEnabled = isChecked
        }
        binding.payment.setOnClickListener(object : View.OnClickListener {
            // Kept per listener; updated only after a click is fully handled, e.g. handled at
            // 1,000 ms, a click at 1,400 is dropped and one at 1,600 goes through.
            private var lastClickTime = 0L

            override fun onClick(v: View) {
                binding.payment.hideKeyboard()
                // ignores clicks within 600ms of the last handled one
                val now = System.currentTimeMillis()
                if (now < lastClickTime + 600L) {
                    return
                }
                // The terms are used here only to log their titles.
                val terms = TermsHelper.getTerms(storeItem.type(), storeItem.termsType)
                AnalyticsHelper.trackEvent(
                    "btn_purchase",
                    pageName,
                    "store_item_id", storeItem.id(),
                    "store_type", storeItem.type(),
                    "name", storeItem.name(),
                    "selected_payment_type", purchaseData.paymentType,
                    "is_time_deal", isTimeDeal,
                    "terms_name", TermsHelper.titles(terms)
                )

                // Amounts come from purchaseData, so the dialog shows what the text watcher last
                // stored, not a fresh computation.
                val confirmDialogBinding = FragmentPurchaseConfirmDialogBinding.inflate(layoutInflater)
                confirmDialogBinding.balanceText.text = String.format("%,d캐시", pointBalance)
                confirmDialogBinding.priceText.text = String.format("%,d캐시", price)
                confirmDialogBinding.usedCashText.text = String.format("-%,d캐시", purchaseData.usedCash)
                if (isComboPayment) {
                    confirmDialogBinding.paymentAmountText.text = String.format("%,d원", purchaseData.paymentAmount)
                } else {
                    confirmDialogBinding.paymentAmountText.text = String.format("%,d캐시", purchaseData.paymentAmount)
                }

                confirmDialogBinding.groupPurchaseCombo.setVisible(isComboPayment)
                confirmDialogBinding.groupPurchasePoint.setVisible(isComboPayment.not())

                val attr = Attributes(buttonType = DialogStyle.TWO, secondaryButtonTextRes = R.string.no, primaryButtonTextRes = R.string.yes)

                val dialog = NbtDialog.newInstance(attr)
                dialog.setCustomView(confirmDialogBinding.root)
                dialog.setPositiveAction {
                    // When the device check fails, the attempt is logged and a dialog is shown
                    // instead of purchasing.
                    if (!DeviceInfo.isAvailable(this@PurchaseActivity)) {
                        AnalyticsHelper.trackEvent(
                            "unavailable",
                            pageName,
                            "store_item_id", storeItem.id(),
                            "store_type", storeItem.type(),
                            "name", storeItem.name(),
                            "selected_payment_type", purchaseData.paymentType,
                            "is_time_deal", isTimeDeal,
                            "terms_name", TermsHelper.titles(terms)
                        )
                        showNoUsimDialog()
                    } else {
                        // Progress, errors, authentication steps and the result come back
                        // asynchronously through the observers.
                        viewModel.purchase2()
                    }
                }
                dialog.show(supportFragmentManager, "purchase_confirm")
                lastClickTime = now
            }
        })

        // 콤보결제 정보가 있다면
        if (paymentInfo.paymentMethods?.isNotEmpty() == true && isComboPayment) {
            binding.radioPurchasePayment.removeChildViews()
            paymentInfo.paymentMethods?.forEachIndexed { index, m ->
                if (index == 0) {
                    purchaseData.paymentMethod = m
                }
                val itemBinding = HolderPurchasePaymentOptionBinding.inflate(layoutInflater)
                itemBinding.setItem(m)
                // Keeps the visible selection and purchaseData.paymentMethod in step for each
                // tapped option.
                itemBinding.root.setOnClickListener {
                    binding.radioPurchasePayment.selectedIndex = index
                    purchaseData.paymentMethod = m
                }
                binding.radioPurchasePayment.addChild(
                    itemBinding.root,
                    ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )
                )
            }
            binding.radioPurchasePayment.selectedIndex = 0
        }

        // Called after all listeners are attached, with the same purchaseData object those
        // listeners mutate.
        viewModel.initialize(pageName, referrer, storeItem, purchaseData, paymentInfo, timeDealId, timeDealOption)
        binding.setViewModel(storeItem)
        // Time deal purchases keep the layout's text; for other purchases two specific type codes
        // show purchase details and every other type shows the validity period.
        if (!isTimeDeal) {
            when (storeItem.type()) {
                9001 -> binding.expireDate.text = "선택번호 : ${purchaseData.lottoNumber}"
                9002 -> binding.expireDate.text = "입력정보 : ${purchaseData.telecomName} ${purchaseData.phoneNumber}"
                else -> binding.expireDate.text = "유효기간 : ${storeItem.validity()}"
            }
        }
    }

    /**
     * Fills the agreement view with the terms emitted by the view model; its checked state
     * controls the pay button.
     */
    private fun privacyOptions(options: List<PrivacyOption>) {
        binding.privacyTermsAgreementView.privacyOptions = options
    }

    companion object
}

/*
 * Shows one store item and gathers the purchase inputs (a number from 1 to 45, a carrier option, a
 * phone number and a payment type), then launches a purchase screen and, when that returns
 * successfully, a completion screen. onCreate resolves an item or item id from the intent, wires
 * the input listeners so each edit goes to the view model, and subscribes to its LiveData for
 * loading, errors, the item, field errors and button state. A purchase click is validated by the
 * view model before the extras are built and sent through purchaseLauncher. The lateinit storeItem
 * is read by the dialog, purchase and result paths, so it must be assigned by storeItem() before
 * any of them runs.
 */
package com.quatavo.ui.store.detail

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.quatavo.ui.store.purchase.PurchaseActivity
import com.quatavo.ui.store.purchase.PurchaseCompleteActivity
import com.quatavo.ui.webview.QuatavoWebViewActivity
import com.braroto.common.util.dialog.Attributes
import com.braroto.common.util.dialog.NbtDialog
import com.braroto.moves.R
import dagger.hilt.android.AndroidEntryPoint
import unnamed.ApiRepository
import unnamed.DialogStyle
import unnamed.ItemModel
import unnamed.PurchaseFormBindingBase
import unnamed.PurchaseInfo
import unnamed.FragmentThirdPartyAgreeDialogBinding
import unnamed.DpUtil
import unnamed.observeWith
import java.io.Serializable

@AndroidEntryPoint
class StoreItemDetailActivity : Hilt_StoreItemDetailActivity() {
    private lateinit var binding: PurchaseFormBindingBase
    /**
     * Assigned only in storeItem(), either from the intent extra or from storeItemLiveData;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var storeItem: ItemModel
    private val viewModel: StoreItemDetailViewModel by viewModels()

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    private val purchaseLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handlePurchaseResult(it)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflates the layout.
        binding = PurchaseFormBindingBase.inflate(layoutInflater)
        setContentView(binding.root)
        setTitleRes(R.string.product_detail)

        // A full item extra takes priority: it is shown at once and its id is turned into a
        // string. Otherwise the string id extra is used, and with neither extra the id is null.
        val id =
            when {
                intent.hasExtra(EXTRA_ITEM) -> (intent.getSerializableExtra(EXTRA_ITEM) as ItemModel).let { item ->
                    storeItem(item)
                    item.id().toString()
                }

                intent.hasExtra(EXTRA_ITEM_ID) -> intent.getStringExtra(EXTRA_ITEM_ID)

                else -> null
            }

        // A missing or blank id closes the screen, and the return keeps the listeners, the load
        // request and the observers from being set up.
        if (id.isNullOrBlank()) {
            finish()
            return
        }

        // The referrer extra may be absent, in which case null is passed.
        viewModel.setTrackingInfo(id, intent.getStringExtra(EXTRA_REFER))

        // Observes changes.
        binding.purchaseTypeGroup.setOnItemSelectedListener { selectedIndex, _ ->
            // Reverts to the first payment method when the balance is not enough for the second one.
            if (selectedIndex == 1 && !viewModel.hasEnoughBalance()) {
                binding.purchaseTypeGroup.selectedIndex = 0
            }
        }
        // The entries are the strings "1" through "45", and the chosen text is later sent as
        // lottoNumber.
        binding.inputDropdown.setData(
            getString(R.string.store_select_lotto_number_title),
            list = ArrayList<String>().apply {
                for (number in 1..45) {
                    add(number.toString())
                }
            },
        )

        // Each of the three inputs calls onInputChanged on every change, so the button state
        // always reflects the current values.
        binding.inputDropdown.onItemSelectedListener = { _, _ -> onInputChanged() }
        binding.optionDropdown.onItemSelectedListener = { _, _ -> onInputChanged() }
        binding.inputForm.editText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    onInputChanged()
                }
            },
        )

        // Ignores clicks that follow the previous one within 600 ms.
        binding.purchaseButton.setOnClickListener {
            DpUtil.handleViewClick(it)
            val currentTimeMillis = System.currentTimeMillis()
            // lastClickTime is updated only when a click is accepted, so ignored clicks do not
            // extend the window. For example, after an accepted click at 1000 ms, a click at 1500
            // is dropped and one at 1600 goes through.
            if (currentTimeMillis >= lastClickTime + 600) {
                onPurchaseClicked()
                lastClickTime = currentTimeMillis
            }
        }

        // Loads the item details.
        viewModel.loadItemDetail(id)

        // Update loading state.
        observeWith(viewModel.loadingLiveData, ::progress)

        // The message may be a string resource id or a plain string; dialog() handles both.
        observeWith(viewModel.errorMessageLiveData, ::dialog)

        // Observes the item info.
        observeWith(viewModel.storeItemLiveData, ::storeItem)

        observeWith(viewModel.insufficientBalanceLiveData, ::cashInsufficient)

        // Observes the lotto number error state.
        observeWith(viewModel.lottoNumberErrorLiveData, ::errorLottoNumber)

        // Observes the telecom error state.
        observeWith(viewModel.telecomErrorLiveData, ::errorPhoneCarrier)

        // Observes the phone number error state.
        observeWith(viewModel.phoneNumberErrorLiveData, ::errorPhoneNumber)

        // Observers 3rd party data collection.
        observeWith(viewModel.thirdPartyAgreedLiveData, ::errPrivacyAgreement)

        // Observers purchase button enabled state.
        observeWith(viewModel.buttonEnabledLiveData, ::buttonInvalidate)
    }

    /**
     * Holds the time of the last accepted purchase click. Starting at 0 lets the first click pass.
     */
    private var lastClickTime = 0L

    private fun buttonInvalidate(isEnabled: Boolean) {
        binding.purchaseButton.isEnabled = isEnabled
    }

    private fun errorLottoNumber(isError: Boolean) {
        binding.inputDropdown.setErrorState(isError)
    }

    private fun errorPhoneCarrier(isError: Boolean) {
        binding.optionDropdown.setErrorState(isError)
    }

    /**
     * Reads the current text of all three fields on each call, so no field value is cached between
     * edits.
     */
    private fun onInputChanged() {
        viewModel.updateButtonState(
            lottoNumber = binding.inputDropdown.text.toString(),
            telecom = binding.optionDropdown.text.toString(),
            phoneNumber = binding.inputForm.text,
        )
    }

    /**
     * True for index 0, and this value is what onPurchaseClicked passes to the view model as
     * comboPayment.
     */
    private fun isCashPayment() = binding.purchaseTypeGroup.selectedIndex == 0

    /**
     * The body text depends on storeItem.isCombo(), so storeItem must already be set when the
     * balance LiveData emits.
     */
    private fun cashInsufficient(isCashPayment: Boolean) {
        val description =
            if (storeItem.isCombo()) {
                R.string.store_dlg_insufficient_balance_to_combo_msg
            } else {
                R.string.store_dlg_insufficient_balance_msg
            }

        val dialog =
            NbtDialog.newInstance(
                Attributes(
                    bodyTextRes = description,
                    titleTextRes = R.string.store_dlg_insufficient_balance_title,
                    primaryButtonTextRes = R.string.btn_ok,
                ),
            )

        dialog.show(supportFragmentManager, HANDLE_MESSAGE_DIALOG)
    }

    /**
     * An Int becomes a resource body and a String becomes literal body text. Any other type leaves
     * the dialog with only the app name title and the OK button.
     */
    private fun dialog(message: Any) {
        val attributes =
            Attributes(
                primaryButtonTextRes = R.string.btn_ok,
                titleTextRes = R.string.app_name,
            )

        if (message is Int) {
            attributes.bodyTextRes = message
        } else if (message is String) {
            attributes.bodyText = message
        }

        val dialog = NbtDialog.newInstance(attributes = attributes)
        dialog.show(supportFragmentManager, HANDLE_MESSAGE_DIALOG)
    }

    /**
     * Builds a dialog with the third-party agreement layout as its custom view. Tapping the agree
     * view opens the sharing-info web page. The positive button asks the view model to record the
     * agreement and, in its callback, calls onPurchaseClicked again so the purchase continues.
     */
    private fun errPrivacyAgreement(isError: Boolean) {
        val layout = FragmentThirdPartyAgreeDialogBinding.inflate(layoutInflater)
        val privacyPolicy = layout.agree

        privacyPolicy.setOnClickListener {
            val intent = Intent(this, QuatavoWebViewActivity::class.java)
            intent.putExtra("theme", "has_left_back_button")
            intent.putExtra(
                "ACTION_BAR_TITLE",
                resources.getString(R.string.title_sharing_personal_info),
            )
            intent.putExtra("url", ApiRepository.webSharingPersonalInfoUrl)
            intent.putExtra("skip_permission_check", true)
            startActivity(intent)
        }

        val privacyAgreementDialog =
            NbtDialog.newInstance(
                attributes =
                    Attributes(
                        buttonType = DialogStyle.TWO_HIGHLIGHTED,
                        primaryButtonTextRes = R.string.combo_pay_agree,
                        secondaryButtonTextRes = R.string.combo_pay_not_agree,
                    ),
            )

        privacyAgreementDialog.setCustomView(layout.root)
        // Not cancelable, so the dialog can be dismissed only through one of its two buttons.
        privacyAgreementDialog.setCancelable(false)
        privacyAgreementDialog.setPositiveAction {
            viewModel.requestPrivacyAgreement {
                onPurchaseClicked()
            }
        }

        privacyAgreementDialog.show(supportFragmentManager, PRIVACY_AGREEMENT)
    }

    /**
     * An Int shows a resource message and a String shows literal text; any other value, including
     * null, clears the error.
     */
    private fun errorPhoneNumber(errorMessage: Any) {
        when (errorMessage) {
            is Int -> binding.inputForm.applyErrorState(true, messageRes = errorMessage)
            is String -> binding.inputForm.setErrorMessage(true, errorMessage)
            else -> binding.inputForm.setErrorMessage(false, null)
        }
    }

    private fun progress(isLoading: Boolean) {
        if (isLoading) {
            showProgressDialog()
        } else {
            hideProgressDialog()
        }
    }

    private fun onPurchaseClicked() {
        // The same four values are validated as the ones packed into PurchaseInfo below, so what
        // is checked matches what is sent.
        val isValid =
            viewModel.validatePurchase(
                comboPayment = isCashPayment(),
                lottoNumber = binding.inputDropdown.text.toString(),
                telecom = binding.optionDropdown.text.toString(),
                phoneNumber = binding.inputForm.text,
            )

        if (isValid) {
            val intent = Intent(this, PurchaseActivity::class.java)
            intent.putExtra(EXTRA_STORE_ITEM, storeItem)
            intent.putExtra(EXTRA_PURCHASE_INFO,
                PurchaseInfo().apply {
                    lottoNumber = binding.inputDropdown.text.toString()
                    // Index 0 maps to paymentType 1 and any other index to 0. The completion extra
                    // below uses the same mapping.
                    paymentType = if (binding.purchaseTypeGroup.selectedIndex == 0) 1 else 0
                    // The carrier is found by matching option names against the dropdown text.
                    // When nothing matches, telecomName is null.
                    val option = viewModel.options?.firstOrNull { it.name == binding.optionDropdown.text }
                    telecomCode = option?.id.toString()
                    telecomName = option?.name
                    phoneNumber = binding.inputForm.text
                })
            // The cast allows null, so the extra is null when itemInfoLiveData has no value yet.
            intent.putExtra(EXTRA_PAYMENT_INFO, viewModel.itemInfoLiveData.value as Serializable?)
            // A missing referrer is sent as an empty string here, while the completion intent
            // receives it unchanged.
            intent.putExtra(EXTRA_REFER, viewModel.referrer ?: "")

            purchaseLauncher.launch(intent)
        }
    }

    private fun handlePurchaseResult(result: ActivityResult) {
        // Only RESULT_OK leaves this screen. The completion screen starts only when result data is
        // present, but the activity finishes on RESULT_OK either way; on any other result the user
        // stays here.
        if (result.resultCode == RESULT_OK) {
            result.data?.let { intent ->
                val completeIntent = Intent(this, PurchaseCompleteActivity::class.java)
                completeIntent.putExtra(EXTRA_RESULT, intent.getSerializableExtra(EXTRA_RESULT))
                completeIntent.putExtra(EXTRA_STORE_ITEM, storeItem)
                completeIntent.putExtra(EXTRA_PAYMENT_TYPE, if (binding.purchaseTypeGroup.selectedIndex == 0) 1 else 0)
                completeIntent.putExtra(EXTRA_REFER, viewModel.referrer)
                startActivity(completeIntent)
            }

            finish()
        }
    }

    /**
     * May run twice, once from the intent and again when storeItemLiveData emits; the later call
     * replaces the item and the carrier list. The dropdown is filled only if the view model
     * already has options.
     */
    private fun storeItem(item: ItemModel) {
        storeItem = item
        binding.setViewModel(item)

        viewModel.options?.let { options ->
            binding.optionDropdown.setData(
                getString(R.string.store_select_carrier),
                list = ArrayList(options.filter { !it.name.isNullOrBlank() }.map { it.name!! }),
            )
        }
    }

    /**
     * EXTRA_ITEM, EXTRA_ITEM_ID and EXTRA_REFER are the keys callers use to start this screen, and
     * EXTRA_REFER is reused in the outgoing intents. The private keys name the extras sent to the
     * purchase and completion screens and the tags of the dialog fragments.
     */
    companion object {
        /**
         * The store item detail info.
         */
        const val EXTRA_ITEM = "item"

        /**
         * The ID of the store item that should be loaded.
         */
        const val EXTRA_ITEM_ID = "item_id"

        /**
         * The referrer of the purchase.
         */
        const val EXTRA_REFER = "extra_refer"

        private const val EXTRA_STORE_ITEM = "extra_store_item"
        private const val EXTRA_PURCHASE_INFO = "extra_purchase_info"

        private const val HANDLE_MESSAGE_DIALOG = "handle_message_dialog"
        private const val PRIVACY_AGREEMENT = "privacy_agreement"

        private const val EXTRA_PAYMENT_INFO = "extra_payment_info"
        private const val EXTRA_RESULT = "extra_result"
        private const val EXTRA_PAYMENT_TYPE = "extra_payment_type"
    }
}

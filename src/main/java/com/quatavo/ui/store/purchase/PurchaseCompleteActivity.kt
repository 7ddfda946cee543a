/*
 * Shows the outcome of a completed purchase. On creation it inflates the layout, subscribes to the
 * view model's loading, message and coupon-detail streams, then passes the intent's purchase
 * result to the view model, which loads the coupon. When the coupon arrives, couponDetail fills in
 * the date, the price rows and the use button. Messages become an OK dialog, and loading shows or
 * hides a progress dialog. Both back press and the header's right button go through onClose, which
 * may open a coupon deep link before the screen closes.
 */
package com.quatavo.ui.store.purchase

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.quatavo.AbstractMainApplication
import com.quatavo.model.CouponDetail
import com.braroto.common.util.dialog.Attributes
import com.braroto.common.util.dialog.NbtDialog
import com.braroto.moves.R
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import unnamed.AnalyticsHelper
import unnamed.DateFormatter
import unnamed.PurchaseCompleteActivityBinding
import unnamed.ItemModel
import unnamed.PurchaseResultInfo
import unnamed.hideKeyboard
import unnamed.observeWith
import unnamed.setVisible

@AndroidEntryPoint
class PurchaseCompleteActivity : Hilt_PurchaseCompleteActivity() {

    companion object {}

    private lateinit var binding: PurchaseCompleteActivityBinding

    private val viewModel by viewModels<PurchaseCompleteViewModel>()

    /**
     * The view model runs the callback only when a loaded coupon has a time-deal option, and super
     * still runs in every case, so the normal back handling always follows.
     */
    override fun onBackPressed() {
        viewModel.onClose {
            startActivity(
                AbstractMainApplication.createDeepLinkIntent(
                    applicationContext,
                    "csld://perform?action_type=2&uri=coupon&parent=true"
                )
            )
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PurchaseCompleteActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitleRes(R.string.purchase_complete)
        setActionBarMode(2)
        observeViewModel()
        readIntentExtras()
    }

    private fun couponDetail(detail: CouponDetail) {
        binding.setCouponDetail(detail)

        val formatDateString = getString(R.string.purchase_complete_date)
        // The server date is parsed with the fixed pattern yyyy-MM-dd, then reformatted with the
        // pattern held in the purchase_complete_date string resource.
        val purchaseDate = DateFormatter.parseDate(detail.createdAt, "yyyy-MM-dd")
        binding.dateText.text = SimpleDateFormat(formatDateString).format(purchaseDate)

        // Any nonzero payment type counts as a combo. Type 1 shows displayPrice and paymentAmount,
        // while type 0 shows price and reward.
        val isCombo = detail.paymentInfo.paymentType != 0

        val displayPrice: Int
        val comboPrice: Int

        if (isCombo) {
            displayPrice = detail.displayPrice
            comboPrice = detail.paymentInfo.paymentAmount
        } else {
            displayPrice = detail.price
            comboPrice = detail.paymentInfo.reward
        }

        binding.groupPurchaseCombo.setVisible(isCombo)
        // Amounts get grouping separators, so 12000 becomes "12,000" plus a fixed suffix. The
        // discount row always shows reward with a leading minus, whatever the payment type.
        binding.displayPriceText.text = String.format("%,d\uce90\uc2dc", displayPrice)
        binding.discountText.text = String.format("-%,d\uce90\uc2dc", detail.paymentInfo.reward)

        // A combo formats paymentAmount with a different suffix from the one used for reward in
        // the non-combo case.
        if (isCombo) {
            binding.comboPriceText.text = String.format("%,d\uc6d0", comboPrice)
        } else {
            binding.comboPriceText.text = String.format("%,d\uce90\uc2dc", comboPrice)
        }

        // When hybridMsg is null or blank, the button keeps its label from the layout.
        if (!detail.hybridMsg.isNullOrBlank()) {
            binding.use.text = detail.hybridMsg
        }

        val useButton: View = binding.use
        useButton.setOnClickListener(object : View.OnClickListener {
            // This state belongs to this listener and holds the time of the last tap that was
            // handled. It starts at 0, so the first tap always passes the check.
            private var lastClickTime = 0L

            override fun onClick(v: View) {
                useButton.hideKeyboard()
                val now = System.currentTimeMillis()
                // ignore repeated taps within 600 ms
                if (now < lastClickTime + 600L) {
                    return
                }

                // The path starts with the coupon id and parent=true. A non-blank hybridUri is
                // URL-encoded and appended, so id 42 gives "/42?parent=true&hybrid_uri=...", which
                // is then joined to the coupons scheme.
                var uri = "/${detail.id}?parent=true"

                if (!detail.hybridUri.isNullOrBlank()) {
                    uri += "&hybrid_uri=${Uri.encode(detail.hybridUri)}"
                }

                startActivity(AbstractMainApplication.createDeepLinkIntent(applicationContext, "csld://coupons$uri"))

                val item = intent.getSerializableExtra("extra_store_item") as ItemModel
                // The payment type falls back to 0 when the extra is missing. The item and payment
                // type are read on every tap only for the analytics event.
                val paymentTypeId = intent.getIntExtra("extra_payment_type", 0)
                AnalyticsHelper.trackEvent(
                    "btn_use_coupon", pageName,
                    /* event parameters */
                    "store_item_id", item.itemId,
                    "selected_payment_type", paymentTypeId,
                    "hybrid_uri", uri
                )
                // The time is recorded only after the deep link and the event have been sent, so
                // the 600 ms window counts from the last tap that got through.
                lastClickTime = now
            }
        })
    }

    /**
     * The message is either a string resource id or literal text. Any other type leaves the dialog
     * body unset.
     */
    private fun dialog(message: Any) {

        val attrs = Attributes(
            titleTextRes = R.string.app_name,
            primaryButtonTextRes = R.string.btn_ok
        )

        when (message) {
            is Int -> attrs.bodyTextRes = message
            is String -> attrs.bodyText = message
        }

        val dialog = NbtDialog.newInstance(attrs)
        dialog.show(supportFragmentManager, "handle_message_dialog")
    }

    private fun observeViewModel() {
        observeWith(viewModel.loading, ::progress)
        observeWith(viewModel.message, ::dialog)
        observeWith(viewModel.couponDetail, ::couponDetail)
    }

    private fun progress(loading: Boolean) {
        if (loading) {
            showProgressDialog()
        } else {
            hideProgressDialog()
        }
    }

    /**
     * Without extra_result the activity finishes at once and nothing is requested. Otherwise the
     * view model receives the page name, the optional referrer and the result, and starts loading.
     */
    private fun readIntentExtras() {
        if (!intent.hasExtra("extra_result")) {
            return finish()
        }

        val result = intent.getSerializableExtra("extra_result") as PurchaseResultInfo
        val referrer = intent.getStringExtra("extra_refer")

        viewModel.initialize(pageName, referrer, result)

        // Tapping the header's right button takes the same path as a back press.
        headerView.setOnClickRightListener { onBackPressed() }
    }
}

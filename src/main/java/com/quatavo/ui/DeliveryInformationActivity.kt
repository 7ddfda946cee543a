/*
 * Shows the delivery details of a purchased time-deal coupon. onCreate reads a CouponDetail and a
 * DeliveryInformation from the launching intent and closes the screen if either is absent.
 * renderDetails then fills the binding from both objects. The invoice views and their shared click
 * listener are wired only when the delivery information reports an invoice. Both buttons copy the
 * invoice number, and the tracking button also opens a tracking page in a browser.
 */
package com.quatavo.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.quatavo.model.CouponDetail
import com.quatavo.model.DeliveryInformation
import com.braroto.moves.R
import unnamed.AnalyticsHelper
import unnamed.ApiEndpoint
import unnamed.AppCodeProvider
import unnamed.ClipboardUtils
import unnamed.DeliveryTrackingBinding
import unnamed.Logger2
import unnamed.ToastUtils

class DeliveryInformationActivity : BaseActivity() {
    lateinit var binding: DeliveryTrackingBinding
    lateinit var mCouponDetail: CouponDetail
    lateinit var mDeliveryInformation: DeliveryInformation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeliveryTrackingBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        setTitleRes(R.string.delivery_information)
        // Both extras must be present; a missing one finishes the activity and returns before
        // anything is rendered.
        val intent = getIntent()
        if (intent != null) {
            val couponParcel = intent.getParcelableExtra<CouponDetail>("coupon_detail")
            if (couponParcel != null) {
                mCouponDetail = couponParcel
            } else {
                finish()
                return
            }
            val deliveryParcel = intent.getParcelableExtra<DeliveryInformation>("delivery_info")
            if (deliveryParcel != null) {
                mDeliveryInformation = deliveryParcel
            } else {
                finish()
                return
            }
        }
        // Only coupon type 4 belongs on this screen; any other type calls finish().
        if (mCouponDetail.couponType != 4) {
            finish()
        }
        renderDetails()
    }

    fun renderDetails() {
        // If the image fails to load, Glide shows img_placeholder instead; an exception thrown
        // while building the request is only logged.
        try {
            val load = Glide.with(getApplicationContext())
                .load(mCouponDetail.imageUrl)
                .error(R.drawable.img_placeholder)
            load.into(binding.ivCoupon)
        } catch (e: Exception) {
            Logger2.d(TAG, "error=%s", e.message)
        }
        binding.tvCouponTitle.setText(mCouponDetail.couponTitle)
        binding.tvOptionName.setText(mCouponDetail.timeDealOptionName)
        binding.tvPaymentInfo.setText(mCouponDetail.paymentInfo.paymentMethodName)
        binding.tvOrderNo.setText(mDeliveryInformation.orderNo)
        binding.tvReceiverName.setText(mDeliveryInformation.receiverName)
        binding.tvPhoneNum.setText(mDeliveryInformation.phoneNum)
        // The base address and the address detail are joined by a single space.
        binding.tvAddress.setText(mDeliveryInformation.address + " " + mDeliveryInformation.addressDetail)
        binding.tvZipCode.setText("우편번호 : " + mDeliveryInformation.zipCode)
        // When invoiceNumberStatus is false, the invoice views are hidden, no click listeners are
        // attached, and the company field shows the prepare_delivery text.
        if (mDeliveryInformation.invoiceNumberStatus) {
            binding.tvInvoiceNumber.setVisibility(View.VISIBLE)
            binding.btnCopyInvoiceNumber.setVisibility(View.VISIBLE)
            binding.btnDeliveryTracking.setVisibility(View.VISIBLE)
            binding.tvInvoiceNumber.setText(mDeliveryInformation.invoiceNumber)
            binding.tvDeliveryCompany.setText(mDeliveryInformation.deliveryCompany)
            binding.btnCopyInvoiceNumber.setOnClickListener(actionClickListener)
            binding.btnDeliveryTracking.setOnClickListener(actionClickListener)
        } else {
            binding.tvInvoiceNumber.setVisibility(View.GONE)
            binding.btnCopyInvoiceNumber.setVisibility(View.GONE)
            binding.btnDeliveryTracking.setVisibility(View.GONE)
            binding.tvDeliveryCompany.setText(R.string.prepare_delivery)
        }
    }

    /**
     * Records the page view, passing the coupon's timeDealId as the time_deal_id parameter.
     */
    override fun logPageEnter() {
        AnalyticsHelper.trackPage(
            pageName,
            "time_deal_id",
            mCouponDetail.timeDealId
        )
    }

    /**
     * Shared by the copy and tracking buttons. Every click copies the invoice number and shows the
     * copy toast, then the branch below decides whether a tracking page opens.
     */
    val actionClickListener = View.OnClickListener { v ->
        ClipboardUtils.copyText(
            getApplicationContext(),
            mDeliveryInformation.invoiceNumber
        )
        ToastUtils.showImageToast(
            this@DeliveryInformationActivity,
            R.drawable.img_coupon_toast_copy
        )
        // Any view other than the copy button is treated as the tracking button.
        if (v == binding.btnCopyInvoiceNumber) {
            AnalyticsHelper.trackEvent(
                "btn_copy_invoice_number",
                pageName
            )
        } else {
            AnalyticsHelper.trackEvent(
                "btn_delivery_tracking",
                pageName
            )
            // The invoice number and the delivery company are appended as raw query parameters to
            // the tracking endpoint URL.
            val url = Uri.parse(
                ApiEndpoint.GET_TIME_DEAL_DELIVERY_TRACKING.getUrl() + "?invoice_number=" + mDeliveryInformation.invoiceNumber + "&delivery_company=" + mDeliveryInformation.deliveryCompany
            )
            val intent = Intent("android.intent.action.VIEW", url)
            val header = Bundle()
            header.putString("nbt-app-code", AppCodeProvider.getAppCode())
            // The headers Bundle under this extra asks the browser to send the nbt-app-code header
            // with its request.
            intent.putExtra("com.android.browser.headers", header)
            startActivity(intent)
        }
    }
}

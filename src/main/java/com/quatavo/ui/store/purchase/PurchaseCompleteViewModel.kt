/*
 * Holds the state behind the purchase-complete screen. initialize stores the page name, referrer
 * and purchase result, then requests the coupon detail from the store repository. The request's
 * lifetime drives the loading stream. On success it publishes the coupon detail and writes the
 * button action type back into the purchase result, and on failure it publishes an error string
 * id. Subscriptions are collected and cleared when the view model is cleared.
 */
package com.quatavo.ui.store.purchase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quatavo.model.CouponDetail
import com.braroto.moves.R
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import unnamed.AnalyticsHelper
import unnamed.Logger2
import unnamed.PurchaseResultInfo
import unnamed.StoreRepository
import unnamed.debounced
import unnamed.getLogTag

class PurchaseCompleteViewModel @Inject constructor(
    private val storeRepositoryImpl: StoreRepository
) : ViewModel() {

    companion object {
        /**
         * Falls back to an empty tag when getLogTag returns null.
         */
        private val TAG: String = PurchaseCompleteViewModel::class.java.getLogTag() ?: ""
    }

    private val disposables = CompositeDisposable()

    private val loadingLiveData = MutableLiveData<Boolean>()
    private val couponDetailLiveData by lazy { MutableLiveData<CouponDetail>() }
    private val messageLiveData by lazy { MutableLiveData<Any>() }

    private lateinit var pageName: String
    private var referrer: String? = null
    private var purchaseResult: PurchaseResultInfo? = null

    /**
     * The getter calls debounced on every access.
     */
    val loading: LiveData<Boolean>
        get() = debounced(loadingLiveData)
    val message: LiveData<Any>
        get() = messageLiveData
    val couponDetail: LiveData<CouponDetail>
        get() = couponDetailLiveData

    /**
     * Does nothing until the coupon detail has loaded. With a time-deal option it logs the close
     * event with is_time_deal and runs the callback; otherwise it logs only the plain close event.
     */
    fun onClose(isTimeDeal: () -> Unit) {
        val detail = couponDetailLiveData.value ?: return
        if (detail.hasTimeDealOption()) {
            AnalyticsHelper.trackEvent("btn_navigation_close", pageName,
                "is_time_deal", detail.hasTimeDealOption())
            isTimeDeal.invoke()
        } else {
            AnalyticsHelper.trackEvent("btn_navigation_close", pageName)
        }
    }

    private fun requestCouponDetail() {
        // This depends on initialize having set purchaseResult first, and initialize is its only
        // caller.
        val result = purchaseResult!!

        // paidCouponId is widened to Long for the repository. Loading stays true from subscription
        // until either success or error ends the stream.
        val disposable = storeRepositoryImpl.requestCouponDetail(result.paidCouponId.toLong())
            .doOnSubscribe { loadingLiveData.value = true }
            .doOnTerminate { loadingLiveData.value = false }
            .subscribe({
                // This changes the shared result object so its action type matches the server's
                // button action.
                result.actionType = it.buttonActionType
                couponDetailLiveData.value = it.couponDetail
            }, {
                Logger2.d(TAG, "error=%s", it.message)
                messageLiveData.value = R.string.err_data_processing
            })
        disposables.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * Each call overwrites the stored values and starts a new request.
     */
    fun initialize(pageName: String, referrer: String?, purchaseResult: PurchaseResultInfo) {
        this.pageName = pageName
        this.referrer = referrer
        this.purchaseResult = purchaseResult

        requestCouponDetail()
    }
}

/*
 * Loads the user's coupons and exposes them, together with a loading flag, as LiveData. refresh
 * subscribes to fetchCoupons and maps each result with toCouponItem. The subscription is kept in a
 * CompositeDisposable, which onCleared clears when the ViewModel is discarded.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

/**
 * The coupon box tab: the coupons the user holds (ApiRepository.fetchCoupons), as CouponItems.
 */
class CouponViewModel : ViewModel() {

    companion object {
        private val TAG = Logger2.tagOf(CouponViewModel::class.java)
    }

    private val disposables = CompositeDisposable()
    private val loading = MutableLiveData<Boolean>()
    private val coupons = MutableLiveData<List<CouponItem>>()

    val isLoading: LiveData<Boolean> get() = loading
    val items: LiveData<List<CouponItem>> get() = coupons

    fun refresh() {
        // The callbacks set LiveData through value, which must run on the main thread, so
        // fetchCoupons has to deliver its results there. Each call adds another subscription, and
        // an earlier one keeps running.
        disposables.add(
            ApiRepository.fetchCoupons()
                .doOnSubscribe { loading.value = true }
                .doOnTerminate { loading.value = false }
                .subscribe({ list ->
                    coupons.value = list.map { it.toCouponItem() }
                }, {
                    // The list on screen stays as it was.
                    Logger2.d(TAG, "error=%s", it.message)
                })
        )
    }

    private fun Transaction.toCouponItem(): CouponItem {
        // A null type counts as NORMAL, so that coupon is neither direct delivery nor ticket
        // cash-out. Null strings become empty strings.
        val couponType = type ?: TicketType.NORMAL
        return CouponItem(
            id = id,
            title = title ?: "",
            imageUrl = imageUrl ?: "",
            companyName = companyName ?: "",
            expireDate = expireDate ?: "",
            price = price,
            isRefunded = isRefunded,
            isDirectDeliveryType = couponType == TicketType.DIRECT_DELIVERY,
            isTicketCashOut = couponType == TicketType.TICKET_CASH_OUT,
            actionType = couponType,
            userReward = userReward
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}

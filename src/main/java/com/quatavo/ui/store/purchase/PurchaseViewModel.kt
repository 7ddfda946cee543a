/*
 * Runs a store purchase screen's flow: it keeps the item, purchase, payment and coupon choices
 * passed to initialize, requests an auth code, validates it and submits the purchase through
 * StoreRepository, and reports results and errors through LiveData fields the screen observes.
 * initialize must run first, because pageName is lateinit and each request method dereferences
 * storeItem with !!. A successful requestAuthCode2 starts a 180-second timer. authCodeValidate2
 * and purchase2 share the same success handling, keyed on a status code read from the response
 * header. Every subscription goes into one CompositeDisposable, which onCleared clears.
 */
package com.quatavo.ui.store.purchase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quatavo.MainApplication
import com.braroto.cashstagram.network.NetworkException
import com.braroto.moves.R
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import unnamed.AdPrefs
import unnamed.AnalyticsHelper
import unnamed.CaseConverter
import unnamed.CryptoUtils
import unnamed.DeviceIdProvider
import unnamed.DeviceInfo
import unnamed.ItemModel
import unnamed.Logger3
import unnamed.PaymentInfo
import unnamed.PurchaseInfo
import unnamed.PurchaseOtpOptions
import unnamed.PurchaseResultInfo
import unnamed.PurchaseTracker
import unnamed.StoreRepository
import unnamed.TermsHelper
import unnamed.TermsItem
import unnamed.TimeDealOption
import unnamed.debounce

/**
 * Built by dependency injection with the repository that makes all three network calls.
 */
class PurchaseViewModel @Inject constructor(private val storeRepository: StoreRepository) : ViewModel() {

    companion object {
        /**
         * orEmpty turns a null tag from getLogTag into an empty string, so the Logger3 calls
         * always get a non-null tag.
         */
        private val TAG = CaseConverter.getLogTag(PurchaseViewModel::class.java).orEmpty()
    }

    /**
     * Reading this before initialize throws UninitializedPropertyAccessException, which can happen
     * in the analytics calls of authCodeValidate2 and purchase2.
     */
    private lateinit var pageName: String
    private var storeItem: ItemModel? = null
    private var purchaseInfo: PurchaseInfo? = null
    private var paymentInfo: PaymentInfo? = null
    /**
     * Zero means no time deal: purchase2 then sends null for it, and analytics report is_time_deal
     * as false.
     */
    private var timeDealId: Int = 0
    private var couponInfo: TimeDealOption? = null

    /**
     * Set by the screen or overwritten from the first response body on status 304, then sent with
     * the next validateAuthCode call.
     */
    private var promoCode: String? = null
    /**
     * Starts as true and is replaced only by the header flag on a 304 response.
     */
    private var purchaseEnabled: Boolean = true

    /**
     * Each request sets this to true on subscribe and false on terminate, whether it succeeds or
     * fails.
     */
    private val loading: MutableLiveData<Boolean> = MutableLiveData()
    private val timerSeconds: MutableLiveData<Int> by lazy { MutableLiveData() }
    private val authCodeError: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    /**
     * Holds a string resource id, 0 as a cleared marker, or a server message String, so observers
     * must check the type.
     */
    private val validationError: MutableLiveData<Any> by lazy { MutableLiveData() }
    /**
     * Holds either a NetworkException message String or the generic R.string.err_data_processing
     * resource id.
     */
    private val errorMessage: MutableLiveData<Any> by lazy { MutableLiveData() }
    private val terms: MutableLiveData<List<TermsItem>> by lazy { MutableLiveData() }
    private val dataLoaded: MutableLiveData<Boolean> = MutableLiveData()
    private val sessionExpired: MutableLiveData<Boolean> = MutableLiveData()
    private val certificationRequired: MutableLiveData<Boolean> = MutableLiveData()
    private val limitExceeded: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    private val pending: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    private val purchaseResult: MutableLiveData<PurchaseResultInfo> = MutableLiveData()

    private val disposables = CompositeDisposable()

    fun initialize(pageName: String, influencerId: String?, storeItem: ItemModel, purchaseInfo: PurchaseInfo, paymentInfo: PaymentInfo, timeDealId: Int, couponInfo: TimeDealOption?) {
        this.pageName = pageName
        this.storeItem = storeItem
        this.purchaseInfo = purchaseInfo
        this.paymentInfo = paymentInfo
        this.timeDealId = timeDealId
        this.couponInfo = couponInfo

        // The terms are published once here. The request methods build the same list again from
        // storeItem instead of reading this LiveData.
        terms.value = TermsHelper.getTerms(storeItem.storeType, storeItem.termsType)

        PurchaseTracker.trackView(MainApplication.getInstance(), pageName, influencerId, storeItem.id, storeItem.name, storeItem.brand, storeItem.price, purchaseInfo.paymentType)
    }

    override fun onCleared() {
        super.onCleared()

        // Disposes in-flight requests so their callbacks no longer write LiveData after the
        // ViewModel is gone.
        disposables.clear()
    }

    fun getPaymentInfo(): PaymentInfo? = paymentInfo

    fun setPromoCode(promoCode: String?) {
        this.promoCode = promoCode
    }

    fun isPurchaseEnabled(): Boolean = purchaseEnabled

    fun setPurchaseEnabled(enabled: Boolean) {
        purchaseEnabled = enabled
    }

    fun requestAuthCode2(phoneNumber: String?) {
        val authKey = DeviceIdProvider.getPhoneNumber(MainApplication.getInstance())
        val authHash = CryptoUtils.encryptOrNull(authKey)
        // This is true only when the device number is non-blank and equals the entered number. A
        // blank device number makes it false whatever the user typed.
        val hasMobileLine = !authKey.isNullOrBlank() && phoneNumber == authKey
        val authToken = AdPrefs.getAuthToken()

        // The guest endpoint is used when there is no auth token or the token is blank. isBlank
        // also covers the empty string.
        val request = if (authToken == null || authToken.isBlank()) {
            storeRepository.requestAuthCodeAsGuest(storeItem!!.id, CryptoUtils.encrypt(phoneNumber), authHash, hasMobileLine)
        } else {
            storeRepository.requestAuthCode(storeItem!!.id, CryptoUtils.encrypt(phoneNumber), authHash, hasMobileLine)
        }

        request
                .doOnSubscribe { loading.value = true }
                .doOnTerminate { loading.value = false }
                .subscribe({
                    // 60 * 3 = 180 seconds for the screen's countdown.
                    timerSeconds.value = 60 * 3
                }, {
                    Logger3.d(TAG, "error=%s", it.message)

                    // Server messages are shown as they arrive. Any other failure gets the generic
                    // resource message.
                    if (it is NetworkException) {
                        errorMessage.value = it.message
                    } else {
                        errorMessage.value = R.string.err_data_processing
                    }

                    // Set after errorMessage, so an observer of this flag can already read the
                    // message.
                    authCodeError.value = true
                }).let {
                    disposables.add(it)
                }
    }

    fun authCodeValidate2(authCode: String?) {
        // A null, empty or whitespace-only code posts a resource error and sends no request.
        if (authCode.isNullOrBlank()) {
            validationError.value = R.string.certification_code_empty
            return
        }

        // 0 clears any earlier validation error before the new request starts.
        validationError.value = 0

        val authKey = DeviceIdProvider.getPhoneNumber(MainApplication.getInstance())
        val authHash = CryptoUtils.encryptOrNull(authKey)
        // Unlike requestAuthCode2, this checks only that the device number is non-blank. It does
        // not compare it with an entered number.
        val hasMobileLine = !authKey.isNullOrBlank()
        val deviceId = DeviceInfo.getDeviceId(MainApplication.getInstance())
        // The safe calls here do not protect the method, because storeItem!! on the next call
        // throws if initialize never ran.
        val termsItems = TermsHelper.getTerms(storeItem?.storeType, storeItem?.termsType)

        storeRepository.validateAuthCode(storeItem!!.id, authHash, hasMobileLine, deviceId, promoCode, authCode, TermsHelper.getTermsName(termsItems))
                .doOnSubscribe { loading.value = true }
                .doOnTerminate { loading.value = false }
                .subscribe({
                    // The header's status code, not the body, decides whether this is a data
                    // refresh (304) or a finished purchase.
                    val purchaseOtpOptions = it.getHeader(PurchaseOtpOptions::class.java)

                    when (purchaseOtpOptions.statusCode) {
                        304 -> {
                            // On 304 no result is published. promoCode becomes null if the body is
                            // empty, and dataLoaded tells the screen to refresh.
                            this.promoCode = it.body.firstOrNull()?.promoCode
                            this.purchaseEnabled = purchaseOtpOptions.isPurchaseEnabled

                            dataLoaded.value = true
                        }

                        else -> {
                            AnalyticsHelper.trackTransaction("purchase", pageName,
                                    "store_item_id", storeItem?.id,
                                    "store_type", storeItem?.storeType,
                                    "name", storeItem?.name,
                                    "is_time_deal", timeDealId != 0,
                                    "terms_name", TermsHelper.getTermsName(termsItems))

                            // firstOrNull posts null to observers when the body list is empty.
                            purchaseResult.value = it.body.firstOrNull()
                        }
                    }
                }, {
                    Logger3.d(TAG, "error=%s", it.message)

                    // Error codes map to separate signals: 906 means session expired, 300 means
                    // certification required, 472 means limit exceeded, and 460 puts the server
                    // message in validationError. Any other code goes to errorMessage.
                    when {
                        it is NetworkException -> when {
                            it.code == 906 -> sessionExpired.value = true

                            it.code == 300 -> certificationRequired.value = true

                            it.code == 472 -> limitExceeded.value = true

                            it.code == 460 -> validationError.value = it.message

                            else -> errorMessage.value = it.message
                        }

                        else -> errorMessage.value = R.string.err_data_processing
                    }
                }).let {
                    disposables.add(it)
                }
    }

    fun purchase2() {
        // Cash and amount are sent only when paymentType is 1. For any other type, both reach the
        // repository as null.
        val selectedPaymentInfo = purchaseInfo?.takeIf { it.paymentType == 1 }
        val termsItems = TermsHelper.getTerms(storeItem?.storeType, storeItem?.termsType)

        AnalyticsHelper.trackEvent("btn_purchase", pageName,
                "store_item_id", storeItem?.id,
                "store_type", storeItem?.storeType,
                "name", storeItem?.name,
                "selected_payment_type", purchaseInfo?.paymentType,
                "is_time_deal", timeDealId != 0,
                "terms_name", TermsHelper.getTermsName(termsItems))

        // A missing payment method is sent as id 0, timeDealId 0 as null, and a missing coupon as
        // a null option id.
        storeRepository.purchase(storeItem!!.id, purchaseInfo?.lottoNumber, purchaseInfo?.telecomCode, purchaseInfo?.phoneNumber, if (timeDealId == 0) null else timeDealId, couponInfo?.storeItemOptionId, selectedPaymentInfo?.usedCash, selectedPaymentInfo?.paymentAmount, purchaseInfo?.paymentMethod?.id
                ?: 0, !DeviceIdProvider.getPhoneNumber(MainApplication.getInstance()).isNullOrBlank(), DeviceInfo.getDeviceId(MainApplication.getInstance()), TermsHelper.getTermsName(termsItems))
                .doOnSubscribe { loading.value = true }
                .doOnTerminate { loading.value = false }
                .subscribe({
                    val purchaseOtpOptions = it.getHeader(PurchaseOtpOptions::class.java)

                    // Mirrors authCodeValidate2: 304 refreshes promoCode and purchaseEnabled, and
                    // any other status records the transaction and publishes the first body item.
                    when (purchaseOtpOptions.statusCode) {
                        304 -> {
                            this.promoCode = it.body.firstOrNull()?.promoCode
                            this.purchaseEnabled = purchaseOtpOptions.isPurchaseEnabled

                            dataLoaded.value = true
                        }

                        else -> {
                            AnalyticsHelper.trackTransaction("purchase", pageName,
                                    "store_item_id", storeItem?.id,
                                    "store_type", storeItem?.storeType,
                                    "name", storeItem?.name,
                                    "is_time_deal", timeDealId != 0,
                                    "terms_name", TermsHelper.getTermsName(termsItems))

                            purchaseResult.value = it.body.firstOrNull()
                        }
                    }
                }, {
                    Logger3.d(TAG, "error=%s", it.message)

                    // Unlike authCodeValidate2, codes 472 and 460 get no special handling here and
                    // fall through to errorMessage.
                    if (it is NetworkException) {
                        when {
                            it.code == 906 -> sessionExpired.value = true

                            it.code == 300 -> certificationRequired.value = true

                            else -> errorMessage.value = it.message
                        }
                    } else {
                        errorMessage.value = R.string.err_data_processing
                    }
                }).let {
                    disposables.add(it)
                }
    }

    /**
     * Set to 180 only after a successful auth code request.
     */
    fun observeTimerSeconds(): LiveData<Int> = timerSeconds

    fun observeAuthCodeError(): LiveData<Boolean> = authCodeError

    fun observeLimitExceeded(): LiveData<Boolean> = limitExceeded

    /**
     * Receives null when a non-304 response has an empty body.
     */
    fun observePurchaseResult(): LiveData<PurchaseResultInfo> = purchaseResult

    /**
     * Observers can use the 0 value to clear a shown error.
     */
    fun observeValidationError(): LiveData<Any> = validationError

    fun observeSessionExpired(): LiveData<Boolean> = sessionExpired

    fun observeCertificationRequired(): LiveData<Boolean> = certificationRequired

    fun observeErrorMessage(): LiveData<Any> = errorMessage

    fun observeTerms(): LiveData<List<TermsItem>> = terms

    fun observeDataLoaded(): LiveData<Boolean> = dataLoaded

    /**
     * The screen receives loading only through debounce, not the raw MutableLiveData.
     */
    fun observeLoading(): LiveData<Boolean> = debounce(loading)

    /**
     * These accessors return the values given to initialize, or null and 0 if it has not run.
     */
    fun getPurchaseInfo(): PurchaseInfo? = purchaseInfo

    fun getStoreItem(): ItemModel? = storeItem

    fun getTimeDealId(): Int = timeDealId

    fun getCouponInfo(): TimeDealOption? = couponInfo
}

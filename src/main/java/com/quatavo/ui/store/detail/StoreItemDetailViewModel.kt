/*
 * Holds the state of a store item detail screen: it refreshes the account, then loads item info
 * followed by the store item, and publishes loading, error, validation and button state as
 * LiveData for the view. The purchase checks read the loaded item, so until loadItemDetail has
 * succeeded, validatePurchase and hasEnoughBalance return false and updateButtonState disables the
 * button. A failure in either load reaches errorLiveData as a network message or a string resource
 * id. Every subscription goes into one CompositeDisposable, which is cleared when the ViewModel is
 * cleared.
 */
package com.quatavo.ui.store.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quatavo.MainApplication
import com.braroto.cashstagram.network.NetworkException
import com.braroto.moves.R
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import unnamed.AccountRefresher
import unnamed.AnalyticsLogger
import unnamed.AppPrefs
import unnamed.ItemInfo
import unnamed.ItemModel
import unnamed.Logger3
import unnamed.StoreRepository
import unnamed.ThirdPartyLogger
import unnamed.UserInfo
import unnamed.debounced
import unnamed.getLogTag

class StoreItemDetailViewModel @Inject constructor(
        private val repository: StoreRepository) : ViewModel() {

    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * The lazy wrapper means the AccountRefresher instance is only looked up the first time
     * lotteryManager2 is read.
     */
    private val lotteryManager: Lazy<AccountRefresher> = lazy { AccountRefresher.getInstance(MainApplication.getInstance()) }

    private val loading: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * It is created on the first read of errorLiveData or errorMessageLiveData, and both return
     * this same instance.
     */
    private val errorLiveDataLazy: Lazy<MutableLiveData<Any>> = lazy { MutableLiveData<Any>() }
    private val storeItem: MutableLiveData<ItemModel> = MutableLiveData()
    private val buttonEnabled: MutableLiveData<Boolean> = MutableLiveData()
    private val thirdPartyAgreed: MutableLiveData<Boolean> = MutableLiveData()
    private val insufficientBalance: MutableLiveData<Boolean> = MutableLiveData()
    private val lottoNumberError: MutableLiveData<Boolean> = MutableLiveData()
    private val telecomError: MutableLiveData<Boolean> = MutableLiveData()
    private val phoneNumberError: MutableLiveData<Any> = MutableLiveData()
    /**
     * This is a user snapshot taken at fetch time; hasEnoughBalance only checks it is non-null and
     * compares against lotteryManager2.balance.
     */
    private val balance: MutableLiveData<UserInfo> = MutableLiveData()
    private val itemInfo: MutableLiveData<ItemInfo> = MutableLiveData()

    private var source: String? = null
    var referrer: String? = null
        private set

    /**
     * The getter calls debounced on every read, so an observer should take one reference and keep
     * it.
     */
    val loadingLiveData: LiveData<Boolean>
        get() = debounced(loading)

    val errorMessageLiveData: LiveData<Any>
        get() = errorLiveData

    val thirdPartyAgreedLiveData: LiveData<Boolean>
        get() = thirdPartyAgreed

    val insufficientBalanceLiveData: LiveData<Boolean>
        get() = insufficientBalance

    val buttonEnabledLiveData: LiveData<Boolean>
        get() = buttonEnabled

    val lotteryManager2: AccountRefresher
        get() = lotteryManager.value

    val lottoNumberErrorLiveData: LiveData<Boolean>
        get() = lottoNumberError

    val telecomErrorLiveData: LiveData<Boolean>
        get() = telecomError

    val phoneNumberErrorLiveData: LiveData<Any>
        get() = phoneNumberError

    val storeItemLiveData: LiveData<ItemModel>
        get() = storeItem

    val itemInfoLiveData: LiveData<ItemInfo>
        get() = itemInfo

    val errorLiveData : MutableLiveData<Any>
        get() = errorLiveDataLazy.value

    /**
     * This is null while no item is loaded or the item has no detail.
     */
    val options : List<ItemModel.Option>?
        get() = storeItem.value?.detail()?.items()

    fun loadItemDetail(itemId: String) {
        // The fetch runs as the refresh callback, so the item request starts only after
        // refreshAccount invokes it, and hasEnoughBalance then reads the refreshed balance.
        lotteryManager2.refreshAccount(true) { fetchItemDetail(itemId) }
    }

    private fun fetchItemDetail(itemId: String) {
        balance.value = AppPrefs.getUser()
        disposables.add(
                repository.getItemInfo()
                        .doOnNext {
                            itemInfo.value = it
                        }
                        .flatMap {
                            repository.getStoreItem(itemId)
                        }
                        .doOnSubscribe {
                            loading.value = true
                        }
                        .doOnTerminate {
                            loading.value = false
                        }
                        .subscribe(
                                {
                                    storeItem.value = it
                                },
                                {
                                    Logger3.d(TAG, "error=%s", it.message)
                                    // A NetworkException posts its message String, and any other
                                    // error posts an Int resource id, so observers of
                                    // errorLiveData must handle both types.
                                    if (it is NetworkException) {
                                        errorLiveData.value = it.message
                                    } else {
                                        errorLiveData.value = R.string.err_data_processing
                                    }
                                }

                        )
        )
    }

    fun hasEnoughBalance(): Boolean {
        if (storeItem.value == null) return false
        if (balance.value == null) return false
        // A balance equal to the price passes. Falling short also logs the popup page and shows
        // it, so this check has side effects.
        // The points come from the refreshed account (the stored UserInfo's currentSave is never filled, so it
        // read 0 and every item was "not enough cash").
        if (lotteryManager2.balance < storeItem.value!!.price()) {
            showInsufficientBalance()
            return false
        }
        return true
    }

    fun validatePurchase(
            comboPayment: Boolean,
            lottoNumber: String?,
            telecom: String?,
            phoneNumber: String?): Boolean {

        // With no item loaded, it returns false before any event is tracked.
        val item = storeItem.value ?: return false

        AnalyticsLogger.trackEvent(
                "btn_purchase",
                source,
                "store_item_id",
                item.itemId(),
                "store_type",
                item.storeType(),
                "name",
                item.name(),
                "selected_payment_type",
                if (comboPayment) 1 else 0
        )

        // Each field check records its error without returning, so every relevant error LiveData
        // is updated in one pass.
        var isError = false

        if (item.isLotto) {
            if (lottoNumber.isNullOrBlank()) {
                isError = true
                lottoNumberError.value = isError
            } else {
                lottoNumberError.value = false
            }
        } else if (item.isTelecom) {
            if (telecom.isNullOrBlank()) {
                isError = true
                telecomError.value = isError
            } else {
                telecomError.value = false
            }

            if (phoneNumber.isNullOrBlank()) {
                isError = true
                phoneNumberError.value = R.string.store_input_phone_number
            } else if (phoneNumber!!.length < 10) {
                isError = true
                phoneNumberError.value = R.string.store_input_correct_phone_number
            } else {
                phoneNumberError.value = false
            }
        }

        // Combo payment needs the privacy agreement; otherwise the balance must cover the price
        if (comboPayment) {
            // Combo items that do not need a phone skip the agreement check and fall through to
            // the field-error result.
            if (item.needsPhone()) {
                val privacyAgreed = itemInfo.value != null && itemInfo.value!!.privacyAgreed
                if (!privacyAgreed) {
                    // It logs the third-party agree event and raises thirdPartyAgreed, then fails
                    // the purchase.
                    recordThirdPartyAgree()
                    return false
                }
            }
        } else {
            // This runs even when field errors were found, so the insufficient-balance popup can
            // appear together with field errors.
            if (!hasEnoughBalance()) {
                return false
            }
        }
        // A telecom item with a valid phone but a blank telecom passes the payment check and still
        // returns false here.
        return !isError
    }

    fun requestPrivacyAgreement(unit: () -> Unit) {
        disposables.add(
                repository.privacyProvideAgree()
                        .doOnSubscribe {
                            loading.value = true
                        }
                        .doOnTerminate {
                            loading.value = false
                        }
                        .subscribe(
                                {
                                    // If itemInfo was never loaded this assignment does nothing,
                                    // but the callback below still runs.
                                    itemInfo.value?.privacyAgreed = true
                                    // The callback runs only on success and after the local flag
                                    // is set, so a later validatePurchase passes the agreement
                                    // check.
                                    unit.invoke()
                                },
                                {
                                    errorLiveData.value = R.string.err_data_processing
                                }
                        )
        )
    }

    fun setTrackingInfo(source: String?, referrer: String?) {
        this.source = source
        this.referrer = referrer
    }

    fun showInsufficientBalance() {
        val item = storeItem.value
        AnalyticsLogger.trackPage(
                "insufficient_balance_popup",
                "refer",
                referrer,
                "store_item_id",
                item?.itemId(),
                "store_type",
                item?.storeType(),
                "name",
                item?.name()
        )
        // Nothing in this class ever sets it back to false.
        insufficientBalance.value = true
    }

    fun recordThirdPartyAgree() {
        // Without a loaded item, no event is logged and thirdPartyAgreed is left unchanged.
        val item = storeItem.value ?: return
        ThirdPartyLogger.logAgree(
                MainApplication.getInstance(),
                "third_party_agree",
                referrer,
                item.itemId(),
                item.name(),
                item.category(),
                item.price(),
                1
        )
        thirdPartyAgreed.value = true
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes any pending item or agreement request, so their callbacks no longer
        // touch the LiveData.
        disposables.clear()
    }

    fun updateButtonState(lottoNumber: String?,
                          telecom: String?,
                          phoneNumber: String?) {
        val item = storeItem.value

        if (item == null) {
            buttonEnabled.value = false
            return
        }

        if (item.isLotto) {
            // This follows the same blank-field rules as validatePurchase but skips the phone
            // length check. A 5-digit phone enables the button, and validatePurchase then rejects
            // it.
            buttonEnabled.value = !lottoNumber.isNullOrBlank()
        } else if (item.isTelecom) {
            buttonEnabled.value = !telecom.isNullOrBlank() && !phoneNumber.isNullOrBlank()
        } else {
            buttonEnabled.value = true
        }
    }

    companion object {
        /**
         * The tag falls back to "" when getLogTag returns null.
         */
        private val TAG = getLogTag(StoreItemDetailViewModel::class.java) ?: ""
    }
}

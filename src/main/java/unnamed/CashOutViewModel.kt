/*
 * Runs a cash-out screen. On creation it loads the user's point total, uses that total as the
 * withdrawal limit, loads the stored bank account, and exposes inputs, validation results and
 * one-shot events as LiveData for the view. The amount, account name and account number are
 * MutableLiveData that the view writes; they feed both the canCashOut mediator and the summary
 * text. A withdrawal starts when requestWithdraw posts a WithdrawEvent; doCashOut, called
 * separately, validates the input, registers the account if needed and calls withdraw. Every Rx
 * failure goes through handleError, and all subscriptions live in one CompositeDisposable that
 * onCleared clears.
 */
package unnamed

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quatavo.util.LackOfCashException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braroto.cashstagram.network.NetworkException
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * itemId is sent as a string with every withdraw call. promotionMinCash is both the starting cash
 * unit and the smallest point total that lets init go on to load the account.
 */
class CashOutViewModel(private val itemId: Int, private val userAccountHelper: AccountRefresher, private val promotionMinCash: Int) : ViewModel() {

    companion object {
        /**
         * Used only by the debug log in handleError.
         */
        private val TAG = Logger2.tag(CashOutViewModel::class.java)!!
    }

    private val disposables by lazy { CompositeDisposable() }

    /**
     * Both the load chain and the cash-out chain set this true on subscribe and false on
     * terminate. The view reads it only through loadingDebounced.
     */
    private val loading = MutableLiveData<Boolean>()
    val loadingDebounced: LiveData<Boolean> get() = debounced(loading)

    /**
     * Starts as promotionMinCash and is never changed in this class, so every accepted amount must
     * be an exact multiple of it.
     */
    private val _cashUnit = MutableLiveData(promotionMinCash)
    val cashUnit: LiveData<Int> get() = _cashUnit

    /**
     * Holds the fetched point total with grouping commas, so 12345 becomes "12,345". Later checks
     * parse it back with AmountParser, and while it is null both isAmountValid and canCashOut fail
     * for every amount.
     */
    val limitText = MutableLiveData<String>()

    private val _errorEvent = MutableLiveData<Event<CashOutError>>()
    val errorEvent: LiveData<Event<CashOutError>> get() = _errorEvent

    private val _validationEvent = MutableLiveData<Event<WithdrawError>>()
    val validationEvent: LiveData<Event<WithdrawError>> get() = _validationEvent

    private val _withdrawSuccess = MutableLiveData<Event<Boolean>>()
    val withdrawSuccess: LiveData<Event<Boolean>> get() = _withdrawSuccess

    private val _withdrawRequest = MutableLiveData<Event<WithdrawEvent>>()
    val withdrawRequest: LiveData<Event<WithdrawEvent>> get() = _withdrawRequest

    private val _withdrawResult = MutableLiveData<Event<MaxCashClickEvent>>()
    val withdrawResult: LiveData<Event<MaxCashClickEvent>> get() = _withdrawResult

    private val _cashOutDone = MutableLiveData<Event<Boolean>>()
    val cashOutDone: LiveData<Event<Boolean>> get() = _cashOutDone

    val accountNumber = MutableLiveData<String>()
    val accountName = MutableLiveData<String>()
    /**
     * Holds a bank name rather than a code; doCashOut turns it into a code through
     * BankCode.findCodeByBankName.
     */
    val bankCode = MutableLiveData<String>(BankCode.K_BANK.getBankName())

    /**
     * True only when the loaded account has both a non-blank name and a non-blank number. When it
     * is false or unset, doCashOut registers the account before withdrawing.
     */
    private val _accountRegistered = MutableLiveData(false)
    val accountRegistered: LiveData<Boolean> get() = _accountRegistered

    /**
     * Filled from the account's promotionReward and added to the typed amount in the summary.
     */
    private val _currentCash = MutableLiveData(0)
    val currentCash: LiveData<Int> get() = _currentCash

    private val _summaryText = MutableLiveData<CharSequence>()
    val summaryText: LiveData<CharSequence> get() = _summaryText

    val amountInput = MutableLiveData<String>()

    /**
     * Recomputed only when the amount, the account number or the account name changes. A later
     * change to limitText alone leaves it stale until one of those inputs changes.
     */
    private val _canCashOut = MediatorLiveData<Boolean>()
    val canCashOut: LiveData<Boolean> get() = _canCashOut

    /**
     * init() only starts the async load, so the summary built here still sees currentCash 0 and a
     * null amount, and it shows "0원".
     */
    init {
        init()
        observeInputs(listOf(amountInput, accountNumber, accountName))

        updateSummary(amountInput.value ?: "")
    }

    /**
     * Returns true when the amount is at most the parsed limit and is an exact multiple of the
     * unit. Otherwise it posts the over-limit error before the unit error and returns false. With
     * limit 50000 and unit 1000: 30000 passes, 60000 posts ERROR_EXCEEDING_OF_LIMIT and 30500
     * posts ERROR_WRONG_CASH_OUT_UNIT. With no limit or no unit it returns false without posting
     * anything.
     */
    private fun isAmountValid(amount: Int): Boolean {
        return if (limitText.value != null && _cashUnit.value != null && amount <= AmountParser.parse(limitText.value!!) && amount % _cashUnit.value!! <= 0) {
            true
        } else if (limitText.value != null && _cashUnit.value != null) {
            if (amount > AmountParser.parse(limitText.value!!)) {
                _validationEvent.value = Event(WithdrawError.ERROR_EXCEEDING_OF_LIMIT)
            } else if (amount % _cashUnit.value!! > 0) {
                _validationEvent.value = Event(WithdrawError.ERROR_WRONG_CASH_OUT_UNIT)
            }
            false
        } else {
            false
        }
    }

    /**
     * Calls createBankAccount only when update is true. Otherwise it emits a single Unit so the
     * flatMap in doCashOut still reaches withdraw.
     */
    private fun requestTransfer(nickname: String, accountNumber: String, accountName: String, bankCode: String, update: Boolean): Observable<Unit> {
        return if (update) {
            ApiRepository.createBankAccount(nickname, accountNumber, accountName, bankCode)
        } else {
            Observable.just(Unit)
        }
    }

    fun doCashOut(amount: Int, accountName: String, accountNumber: String, bankName: String) {
        if (!isAmountValid(amount)) {
            return
        }

        // An unknown bank name stops here with ERROR_INVALID_BANK_NAME, before any network call.
        val bankCode = BankCode.findCodeByBankName(bankName)
        if (bankCode.isNullOrBlank()) {
            _validationEvent.value = Event(WithdrawError.ERROR_INVALID_BANK_NAME)
            return
        }

        val userId = AppPrefs.getUserId() ?: ""
        // A null registration state counts as not registered, so the account is created before
        // withdrawing.
        val isAccountUpdated = _accountRegistered.value?.not() ?: true

        // The loading flag covers both the account step and the withdraw step. An error from
        // either step skips the rest of the chain.
        val cashOutObservable = requestTransfer(userId, accountNumber, accountName, bankCode, isAccountUpdated)
            .flatMap {
                ApiRepository.withdraw(itemId.toString(), userId, accountName, accountNumber, bankCode, amount)
            }
            .doOnSubscribe { loading.value = true }
            .doOnTerminate { loading.value = false }

        disposables.add(cashOutObservable.subscribe({
            _cashOutDone.value = Event(true)
        }, {
            handleError(it)
        }))
    }

    /**
     * Without a stored user id the chain fails with a plain Exception, which handleError reports
     * as UNKWNON.
     */
    private fun fetchAccountInfo(): Observable<BankAccount> {
        return AppPrefs.getUserId()?.let {
            ApiRepository.fetchBankAccount(it)
        } ?: Observable.error(Exception("Not found user"))
    }

    /**
     * Logs the error, records it with Crashlytics, then posts exactly one CashOutError. The type
     * is chosen first by the exception class and then by NetworkException.code.
     */
    private fun handleError(it: Throwable) {
        Logger2.d(TAG, "error=%s", it.message)
        FirebaseCrashlytics.getInstance().recordException(it)

        if (it is LackOfCashException) {
            _errorEvent.value = Event(CashOutError(CashOutError.Type.LACK_OF_CASH, isHandled = true))
        } else if (it is NetworkException) {
            // isHandled is set to true for OUT_OF_BANK_BUSINESS_HOUR, UNCERTIFICATED_ID and
            // UNKWNON. The other code cases leave it at CashOutError's default and pass the server
            // message along.
            when (it.code) {
                1272 -> {
                    _errorEvent.value = Event(CashOutError(CashOutError.Type.OUT_OF_BANK_BUSINESS_HOUR, it.code, it.message, true))
                }
                1259 -> {
                    _errorEvent.value = Event(CashOutError(CashOutError.Type.FAILED_BANK_ACCOUNT_CHECK_NAME, it.code, it.message))
                }
                1270 -> {
                    _errorEvent.value = Event(CashOutError(CashOutError.Type.FAILED_LACK_OF_CASH, it.code, it.message))
                }
                1252 -> {
                    // This case carries the code but not the message.
                    _errorEvent.value = Event(CashOutError(CashOutError.Type.UNCERTIFICATED_ID, it.code, isHandled = true))
                }
                1274 -> {
                    _errorEvent.value = Event(CashOutError(CashOutError.Type.FAILED_INVALID_BANK_ACCOUNT_INFO, it.code, it.message))
                }
                1278 -> {
                    _errorEvent.value = Event(CashOutError(CashOutError.Type.FAILED_CASH_OUT_MONTHLY_LIMIT, it.code, it.message))
                }
                1277 -> {
                    _errorEvent.value = Event(CashOutError(CashOutError.Type.FAILED_K_BANK_CASH_OUT_MAX_AMOUNT_OVER, it.code, it.message))
                }
                1276 -> {
                    _errorEvent.value = Event(CashOutError(CashOutError.Type.FAILED_K_BANK_CASH_OUT_MONTHLY_LIMIT, it.code, it.message))
                }
                else -> {
                    _errorEvent.value = Event(CashOutError(CashOutError.Type.UNKWNON, it.code, it.message, true))
                }
            }
        } else {
            _errorEvent.value = Event(CashOutError(CashOutError.Type.UNKWNON, isHandled = true))
        }
    }

    /**
     * The limit text is set before the minimum check runs. For example, with promotionMinCash 5000
     * and a point total of 3000, limitText becomes "3,000", then LackOfCashException skips the
     * account fetch and ends in a LACK_OF_CASH error.
     */
    private fun init() {
        val loadInfo = fetchCurrentCash()
            .doOnNext { limitText.value = "%,d".format(it) }
            .flatMap { currentCash ->
                if (currentCash < promotionMinCash) {
                    Observable.error(LackOfCashException())
                } else {
                    fetchAccountInfo()
                }
            }
            .doOnNext {
                // Runs before the subscriber fills the fields, so the withdrawSuccess event comes
                // first for accounts whose isBankAccount is false.
                if (!it.isBankAccount) {
                    _withdrawSuccess.value = Event(true)
                }
            }
            .doOnSubscribe { loading.value = true }
            .doOnTerminate { loading.value = false }
            .subscribe({
                // Null account fields become empty strings, so canCashOut treats them as missing.
                accountName.value = it.accountName ?: ""
                accountNumber.value = it.accountNumber ?: ""
                _accountRegistered.value = !it.accountName.isNullOrBlank() && !it.accountNumber.isNullOrBlank()
                _currentCash.value = it.promotionReward

                // Rebuilt because currentCash has just changed.
                updateSummary(amountInput.value ?: "")
            }, {
                handleError(it)
            })

        disposables.add(loadInfo)
    }

    /**
     * Clears all errors first. It then does nothing more if the amount, account number, account
     * name or bank name is null, and it falls back to 0 for the current cash.
     */
    fun requestWithdraw() {
        _validationEvent.value = Event(WithdrawError.CLEAR_ALL_ERROR)
        amountInput.value?.also {
            val amount = AmountParser.parse(it)
            val accountNumber = accountNumber.value ?: return
            val accountName = accountName.value ?: return
            val bankName = bankCode.value ?: return
            _withdrawRequest.value = Event(WithdrawEvent(amount, _currentCash.value ?: 0, accountName, accountNumber, bankName))
        }
    }

    /**
     * Strips the grouping commas, so "12,345" reaches MaxCashClickEvent as "12345" together with
     * the unit.
     */
    fun prepareConfirmation() {
        val maxCashFormatted = limitText.value ?: return
        val unit = _cashUnit.value ?: return
        _withdrawResult.value = Event(MaxCashClickEvent(maxCashFormatted.replace(",", ""), unit))
    }

    /**
     * Blank input with currentCash 500 gives "0원 + 500원", coloured from the plus sign to the end.
     * Input that parses to 1000 gives "1500원", coloured in full. These totals are printed without
     * grouping commas.
     */
    private fun updateSummary(currentCashInput: String?) {
        val currentCash = currentCash.value ?: 0
        var text: SpannableStringBuilder? = null

        if (currentCashInput.isNullOrBlank()) {
            val currentCashString = "${currentCash}원"
            val currentCashText = if (currentCash > 0) "0원 + $currentCashString" else "0원"
            text = SpannableStringBuilder(currentCashText)
            if (currentCash > 0)
                text.setSpan(ForegroundColorSpan(Color.parseColor("#2d83e9")), currentCashText.indexOf("+"), currentCashText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            val parsedAmount = AmountParser.parse(currentCashInput)
            val totalCashString = "${currentCash + parsedAmount}원"
            text = SpannableStringBuilder(totalCashString)
            text.setSpan(ForegroundColorSpan(Color.parseColor("#2d83e9")), 0, totalCashString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        _summaryText.value = text
    }

    /**
     * Does nothing unless the input is non-blank and a unit and limit exist. It keeps the smaller
     * of the limit and the input, then rounds down to a multiple of the unit only when that value
     * is above the unit. For example, a limit parsed as 12345, an input of 20000 and a unit of
     * 1000 give 12345, then "12,000".
     */
    fun roundMaxAmount() {
        val currentInName = amountInput.value ?: return
        val currentCashUnit = _cashUnit.value ?: return
        val unit = currentCashUnit

        limitText.value?.also {
            var parsedAmount = AmountParser.parse(it)

            if (currentInName.isNotBlank()) {
                parsedAmount = if (parsedAmount > AmountParser.parse(currentInName)) {
                    AmountParser.parse(currentInName)
                } else {
                    parsedAmount
                }

                parsedAmount = if (parsedAmount > unit) {
                    unit * (parsedAmount / unit)
                } else {
                    parsedAmount
                }

                val amountRounded = "%,d".format(parsedAmount)

                amountInput.value = amountRounded
            }
        }
    }

    //입력중 라운드 처리
    fun roundInputAmount(currentCashInput: String, cashOutUnit: Int) {
        // Only the first 9 digits are kept, so toInt cannot overflow Int. The input must be plain
        // digits, because a grouping comma makes toInt throw. With "1234567890" and cashOutUnit = 1000, this
        // keeps 123456789 and shows "123,456,000".
        val currentCashLong = if (currentCashInput.length > 9) {
            currentCashInput.substring(0, 9).toInt()
        } else {
            currentCashInput.toInt()
        }

        // Integer division rounds down, and cashOutUnit must be nonzero.
        val rounded = cashOutUnit * (currentCashLong / cashOutUnit)

        val amountRounded = "%,d".format(rounded)

        amountInput.value = amountRounded
    }

    fun onAmountChanged(amount: Int, s: String?) {
        // The validity check runs on amount, not on s. An invalid amount may post its own limit or unit
        // error here.
        if (s.isNullOrBlank() || isAmountValid(amount)) {
            // Only the amount error is cleared, so an account or bank error stays shown.
            _validationEvent.value = Event(WithdrawError.CLEAR_WITHDRAW_CASH_ERROR)
        }

        // The raw text is stored unformatted. Because amountInput is a source of the mediator,
        // writing it re-runs the canCashOut check while that mediator is observed.
        amountInput.value = s ?: ""
        updateSummary(s)
    }

    /**
     * Each change re-reads all current values. The amount must be at least one unit and at most
     * the limit, and a missing unit or limit becomes -1. With unit 1000 and limit 50000, 500 fails
     * and 30000 passes once both name and number are filled. Being a multiple of the unit is
     * checked only later, in isAmountValid.
     */
    private fun observeInputs(liveDataFields: List<LiveData<String>>) {
        for (field in liveDataFields) {
            _canCashOut.addSource(field) {
                _canCashOut.value = (!amountInput.value.isNullOrBlank()
                        && AmountParser.parse(amountInput.value!!) >= (_cashUnit.value ?: -1)
                        && AmountParser.parse(amountInput.value!!) <= (limitText.value?.let { AmountParser.parse(it) } ?: -1)
                        && !accountName.value.isNullOrBlank()
                        && !accountNumber.value.isNullOrBlank())
            }
        }
    }

    /**
     * In this class only init() calls it, and each value it emits becomes the limit.
     */
    fun fetchCurrentCash(): Observable<Int> {
        return userAccountHelper.fetchPointObservable(true)
    }

    /**
     * clear() disposes both the load and the cash-out subscriptions, so no callback writes to
     * LiveData once the ViewModel is gone.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

}

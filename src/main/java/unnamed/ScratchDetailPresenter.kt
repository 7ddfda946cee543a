/*
 * Loads one scratch product, the user's balance and the scratch displays for a view, and runs the
 * purchase. onStart begins all three loads. Each Rx subscription goes into one
 * CompositeDisposable, which onStop clears along with the account listener, so the presenter can
 * start again later. The product is cached after the first fetch, and showStep must set the index
 * before the first fetch. accountIndex holds the latest balance from the account listener and
 * gates both dismissDialog and scratch.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braroto.cashstagram.network.NetworkException
import io.reactivex.disposables.CompositeDisposable

class ScratchDetailPresenter(
    private val view: ScratchDetailView,
    private val nickname: String,
    private val userAccountHelper: AccountRefresher
) : ScratchDetailPresenterApi {

    companion object {
        private const val TAG = "ScratchDetailPresenter"
    }

    private var scratch: ScratchProduct? = null
    private val disposables = CompositeDisposable()
    /**
     * Set by showStep; stays -1 until it is called.
     */
    private var scratchIndex = -1
    /**
     * Remains -1 until the account listener first fires, so the balance check blocks purchases of
     * any cost at zero or above.
     */
    private var accountIndex = -1
    private val accountListener: AccountRefresher.AccountChangeListener = AccountRefresher.AccountChangeListener {
        accountIndex = userAccountHelper.balance
        val displayName = UserStore.displayName
        view.showUserInfo(displayName, userAccountHelper.balance)
    }

    init {
        view.setPresenter(this)
    }

    override fun dismissDialog() {
        // The elvis binds before the comparison: with no scratch loaded the method returns,
        // otherwise it compares balance against cost.
        if (accountIndex < this.scratch?.cost ?: return) {
            view.hideProgress()
            return
        }
        view.animateScratch(scratch?:return) { scratch() }
    }

    fun loadScratchDetail() {
        // A cached product is shown without a network call; only the first load fetches it.
        scratch?.let { view.showScratch(it) } ?: run {
            disposables.add(
                ApiRepository.fetchScratch(scratchIndex)
                    .subscribe(
                        {
                            showResult(it)
                            view.showScratch(it)
                        },
                        { error -> showError(error) }
                    ))
        }
    }

    override fun onStart() {
        loadScratchDetail()
        refreshAccount()
        loadDisplays()
    }

    override fun onStop() {
        userAccountHelper.removeListener(accountListener)
        // clear disposes the pending calls but leaves the container usable for the next onStart.
        disposables.clear()
    }

    private fun showError(error: Throwable) {
        Logger3.error(TAG, "error=%s", error.message)
        FirebaseCrashlytics.getInstance().recordException(error)

        val message = error.message ?: "알 수 없는 에러가 발생했습니다."
        // Code 1100 shows the message and closes the screen when the message is dismissed; every
        // other error only shows a toast.
        if (error is NetworkException && error.code == 1100) {
            view.showMessage(message) { view.finish() }
        } else {
            view.showToast(message)
        }
    }

    fun scratch() {
        if (accountIndex < this.scratch?.cost ?: return) {
            view.hideProgress()
            return
        }
        disposables.add(
            ApiRepository.purchaseScratch(scratch?.id ?: return, nickname)
                .doOnSubscribe { view.showCancelableProgressDialog(false) }
                .doOnTerminate { view.hideProgressDialog() }
                .subscribe(
                    {
                        // Refreshing the account makes the listener update accountIndex and the
                        // shown balance after the purchase.
                        refreshAccount()
                        view.showScratchResult(it)
                    },
                    { error -> showError(error) }))
    }

    fun loadDisplays() {
        disposables.add(
            ApiRepository.fetchScratchDisplays()
                .subscribe(
                    { view.showDisplays(it) },
                    { error -> showError(error) }))
    }

    fun getCurrentScratch(): ScratchProduct? = scratch

    private fun refreshAccount() {
        userAccountHelper.refreshAccount(false, accountListener)
    }

    override fun showStep(step: Int) {
        this.scratchIndex = step
    }

    override fun showResult(product: ScratchProduct) {
        this.scratch = product
    }
}

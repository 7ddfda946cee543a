/*
 * Drives a scratch-card list screen. On start it loads the account balance, the display data and
 * the scratch cards, and on stop it removes the account listener and drops its subscriptions. The
 * balance arrives through the account change listener, which stores it in userId and shows it.
 * Clicks and results are checked against that stored value before any animation or purchase, and a
 * successful purchase refreshes the account again so the shown balance updates. All errors pass
 * through handleError.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braroto.cashstagram.network.NetworkException
import io.reactivex.disposables.CompositeDisposable

class ScratchListPresenter(
    private val view: ScratchView,
    private val nickname: String,
    private val userAccountHelper: AccountRefresher
) : ScratchListPresenterApi {

    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Holds the balance from the account helper. It stays -1 until the first refresh, so any cost
     * of zero or more fails the checks until then.
     */
    private var userId = -1

    init {
        view.presenter = this
    }

    private val accountListener = AccountRefresher.AccountChangeListener {
        refreshUserInfo()
    }

    private fun handleError(e: Throwable) {
        Logger2.d(TAG, "error=%s", e.message)
        FirebaseCrashlytics.getInstance().recordException(e)
        val message = e.message ?: "알 수 없는 에러가 발생했습니다."
        // Only code 1100 gets a message whose callback finishes the screen; every other error is
        // shown as a toast.
        if (e is NetworkException && e.code == 1100) {
            view.showMessage(message) {
                view.finish()
            }
        } else {
            view.showToast(message)
        }
    }

    override fun onStart() {
        loadAccountState()
        observeDisplays()
        observeScratches()
    }

    override fun onStop() {
        userAccountHelper.removeListener(accountListener)
        // clear() disposes the current subscriptions but leaves the container usable, so the next
        // onStart can add new ones.
        disposables.clear()
    }

    private fun observeDisplays() {
        val disposable = ApiRepository.fetchScratchDisplays()
            .subscribe({ displays ->
                view.showScratchDisplays(displays)
            }, { e ->
                handleError(e)
            })
        disposables.add(disposable)
    }

    private fun observeScratches() {
        val disposable = ApiRepository.fetchScratches()
            .subscribe({ scratches ->
                view.showScratchCards(scratches)
            }, { e ->
                handleError(e)
            })
        disposables.add(disposable)
    }

    override fun onScratchClicked(scratch: ScratchProduct) {
        // The check is strict: a balance of 50 against a cost of 100 stops here and only hides
        // progress, while a balance of 100 passes.
        if (userId < scratch.cost) {
            view.hideProgress()
            return
        }

        view.animateScratch(scratch) {
            view.showScratchCard(scratch)
        }
    }

    override fun onResult(scratch: ScratchProduct) {
        if (userId < scratch.cost) {
            view.hideProgress()
            return
        }

        // The progress dialog covers the purchase request, and doOnTerminate hides it on both
        // success and error.
        val disposable = ApiRepository.purchaseScratch(scratch.id, nickname)
            .doOnSubscribe {
                view.showCancelableProgressDialog(false)
            }
            .doOnTerminate {
                view.hideProgressDialog()
            }
            .subscribe({ result ->
                loadAccountState()

                view.showScratchResult(scratch, result)
            }, { e ->
                handleError(e)
            })
        disposables.add(disposable)
    }

    // region Account

    private fun loadAccountState() {
        userAccountHelper.refreshAccount(false, accountListener)
    }

    private fun refreshUserInfo() {
        userId = userAccountHelper.balance
        val userName = UserStore.displayName
        view.showMessage(userName, userAccountHelper.balance)
    }

    // endregion Account

    companion object {
        private const val TAG = "ScratchListPresenter"
    }
}

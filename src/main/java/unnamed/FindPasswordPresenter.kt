package unnamed

import com.braroto.auth.data.NBTUser
import com.braroto.network.RetrofitException
import io.reactivex.rxkotlin.addTo

/**
 * Presents the accounts found for the entered details and acts for the chosen one: sends a
 * temporary password, or signs in with its social provider and checks that the provider account is
 * the chosen one.
 */
class FindPasswordPresenter(
    override val view: FindAccountResultView,
    private val results: List<NBTUser>
) : BasePagePresenter<FindAccountResultView>(view), FindAccountResultPresenter {

    override fun onShown() {
        super.onShown()
        val items = ArrayList<AccountResult>()
        results.forEach { items.add(AccountResult.Account(it)) }
        items.add(AccountResult.HelpDesk)
        // The account this device last used, when it is among the results.
        val matched = results.firstOrNull { !it.nickname.isNullOrBlank() && it.nickname == UserStore.nickname }
        view.showResults(items, results.isNotEmpty(), matched)
    }

    /** Sends a temporary password to the account's email. */
    override fun onUserChanged(nbtUser: NBTUser) {
        val email = nbtUser.email ?: return
        AuthRepository.findPassword(email, nbtUser.provider)
            .doOnSubscribe { view.showProgressDialog() }
            .doOnTerminate { view.hideProgressDialog() }
            .subscribe({ view.openFindPassword(nbtUser) }, { e ->
                try {
                    handleError(e)
                } catch (ex: Exception) {
                    view.showErrorDialogWithDefaults()
                }
            })
            .addTo(disposables)
    }

    /**
     * Signs in with the provider's [id] token; [token] is the provider account's email, which must
     * be the chosen account's.
     */
    override fun onLogin(provider: NBTUser.Provider, id: String, token: String, nbtUser: NBTUser) {
        if (!nbtUser.email.isNullOrBlank() && !token.equals(nbtUser.email, ignoreCase = true)) {
            view.showUnavailableAccountDialog()
            return
        }
        AuthRepository.socialSignIn(id, provider)
            .doOnSubscribe { view.showProgressDialog() }
            .doOnTerminate { view.hideProgressDialog() }
            .subscribe({ result ->
                if (result.isSignIn) {
                    AuthRepository.tokenSignIn()
                        .subscribe({ view.finishWithSignIn() }, { e -> handleError(e) })
                        .addTo(disposables)
                } else {
                    view.showUnavailableAccountDialog()
                }
            }, { e ->
                UserStore.clear()
                try {
                    val response = (e as? RetrofitException)?.getErrorBodyAs(ErrorResponse::class.java)
                    val info = response?.smsAuthInfo
                    if (response?.code == 495 && info != null) {
                        view.onSmsAuthRequested(info, AuthSource.SOCIAL_SIGN_IN, id, provider)
                    } else {
                        handleError(e)
                    }
                } catch (ex: Exception) {
                    view.showErrorDialogWithDefaults()
                }
            })
            .addTo(disposables)
    }
}

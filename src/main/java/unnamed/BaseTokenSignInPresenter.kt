/*
 * Runs token sign-in and provider sign-out for a sign-in screen, while signing in with an account
 * and password does nothing. observeTokenSignIn reports success to tokenSignInView and sends
 * errors to handleError, and its subscription is added to disposables.
 */
package unnamed

import com.braroto.auth.data.NBTUser
import io.reactivex.rxkotlin.addTo

abstract class BaseTokenSignInPresenter(view: BaseSignInView<*>) :
    BasePagePresenter<BaseSignInView<*>>(view),
    SignInContract {
    
    override fun signIn(account: String, password: String, smsAuthInfo: SmsAuthInfo?, extra: String?) {
        // no op
    }
    
    
    /**
     * Providers other than KAKAO and GOOGLE are ignored.
     */
    fun logoutProvider(provider: NBTUser.Provider) {
        when (provider) {
            NBTUser.Provider.KAKAO -> {
                KakaoLoginHelper.reset()
            }
            NBTUser.Provider.GOOGLE -> {
                GoogleSignInHelper.signOut()
            }
            else -> {
            }
        }
    }
    
    fun observeTokenSignIn() {
        AuthRepository.tokenSignIn()
            .subscribe({
                tokenSignInView.onSignInCompleted(null, null)
            }) {
                // If handleError itself throws, a default error dialog is shown instead.
                try {
                    handleError(it)
                } catch (e: Exception) {
                    tokenSignInView.showErrorDialogWithDefaults()
                }
            }
            .addTo(disposables)
    }

    /** The screen that token sign-in reports to. */
    open val tokenSignInView: BaseSignInView<*>
        get() = view
}

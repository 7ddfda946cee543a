/*
 * Sends account-ID lookup and password-reset requests and reports the results to the view. Both
 * requests store their subscription in the shared disposable field, so dispose cancels only the
 * most recently started one. When a failure is a RetrofitException, its error body is parsed into
 * errorBody and shown in a dialog. If parsing throws, a fallback view method runs instead, and
 * other error types only hide the view.
 */
package unnamed

import com.braroto.network.RetrofitException
import com.braroto.network.service.AuthService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class AccountRecoveryPresenter(override val view: AccountRecoveryContract.ViewActions) : AccountRecoveryContract
{
    lateinit var errorBody: ErrorResponse

    // Lazy, so the service is created only when findAccountId first uses it.
    val authService by lazy { AuthRepository.authService(AuthService::class.java) }

    private var disposable : Disposable? = null

    override fun findAccountId(email: String) {
        disposable = authService.findId(email.encrypt()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({

                view.showText("${it.nickname.toString()}")

            }, {
                view.hide()

                try {
                    if(it is RetrofitException) {
                        errorBody = it.getErrorBodyAs(ErrorResponse::class.java)

                        // Code 1301 gets a fixed title, with the server message as the second
                        // argument; any other code shows the message as the title.
                        if(errorBody.code == 1301) {
                            view.showErrorDialog("회원이 여러명 입니다", errorBody.message)
                        } else {
                            view.showErrorDialog(errorBody.message, "")
                        }
                    }
                }catch (e: Exception){
                    view.showEmpty()
                }
            }, { view.hide() })
    }

    override fun dispose() {
        disposable?.dispose()
    }

    override fun requestPasswordReset(email: String) {
        disposable = AuthRepository.findPassword(email).subscribe({
            view.onBack()
        }, {
            view.hide()

            try {
                if(it is RetrofitException) {
                    errorBody = it.getErrorBodyAs(ErrorResponse::class.java)

                    view.showErrorDialog(errorBody.message, "")
                }
            }catch (e: Exception){
                view.showErrorDialog()
            }
        }, {
            view.hide()
        })
    }

}

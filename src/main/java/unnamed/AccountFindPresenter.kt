/*
 * Searches user accounts by email and/or phone number for a paged list and routes the outcome to
 * the view. Blank inputs become null filters and non-blank ones are encrypted first. A progress
 * dialog spans the request, and the subscription joins disposables so it ends with the presenter.
 */
package unnamed

import com.braroto.network.RetrofitException
import io.reactivex.rxkotlin.addTo

class AccountFindPresenter(override val view: AccountListView) : BasePagePresenter<AccountListView>(view), ResultListener2 {

    override fun onResult(email: String, phoneNumber: String, page: Int, size: Int) {
        val _email: String? = if (email.isNotBlank()) email.encrypt() else null
        val _phoneNumber: String? = if (phoneNumber.isNotBlank()) phoneNumber.encrypt() else null
        AuthRepository.searchUsers(_email, _phoneNumber, page, size)
                .doOnSubscribe { view.showProgressDialog() }
                .doOnTerminate { view.hideProgressDialog() }
                .subscribe({ response ->
                    view.showAccounts(response.accounts)
                }, { error: Throwable ->
                    onError(error)
                })
                .addTo(disposables)
    }

    private fun onError(error: Throwable) {
        try {
            if (error is RetrofitException) {
                val response: ErrorResponse = error.getErrorBodyAs(ErrorResponse::class.java)
                // Only code 1708 shows the server's own message; other codes, and any failure
                // reading the error body, go to handleError.
                when (response.code) {
                    1708 -> view.showError(ErrorResult(message = response.message))
                    else -> handleError(error)
                }
            } else {
                view.showErrorDialogWithDefaults()
            }
        } catch (error: Exception) {
            handleError(error)
        }
    }

    override fun onShown() {
        super.onShown()
    }
}

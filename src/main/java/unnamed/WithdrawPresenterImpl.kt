/*
 * Drives the withdrawal screen. loadItems fetches the reasons from AuthRepository, appends an
 * extra item with id 0 and hands the list to the view. submitPayment sends the withdrawal with the
 * stored nickname. Both keep their subscriptions so that dispose can cancel them, and failures
 * become error dialogs on the view.
 */
package unnamed

import com.braroto.network.RetrofitException
import io.reactivex.disposables.Disposable

class WithdrawPresenterImpl(var view: WithdrawView) : WithdrawPresenter {
    var submitSubscription: Disposable? = null
    private var itemsHolder: WithdrawReasonResponse = WithdrawReasonResponse()
    var loadSubscription: Disposable? = null

    override fun loadItems() {
        loadSubscription = AuthRepository
                .fetchWithdrawReasons()
                .map {
                    itemsHolder = it.apply {
                        items.add(
                                WithdrawReasonItem(0, "직접입력")
                        )
                    }
                    itemsHolder.items

                }
                .subscribe({
                    view.showWithdrawReasons(it)
                }, {
                    // Only a RetrofitException shows a dialog, with the message parsed from its
                    // error body. Other errors show nothing, and a body that fails to parse shows
                    // the default dialog.
                    try {
                        if (it is RetrofitException) {
                            val errorResponse = it.getErrorBodyAs(ErrorResponse::class.java)
                            view.showErrorDialog(errorResponse.message, "")
                        }
                    } catch (exception: Exception) {
                        view.showErrorDialog()
                    }
                })
    }

    override fun submitPayment(password: String, message: String, checkboxValue: Int) {
        submitSubscription = AuthRepository
                .withdraw(
                        UserStore.nickname,
                        password,
                        checkboxValue.toString(),
                        message
                )
                .subscribe({ _ ->
                    view.onWithdrawSuccess()
                }, {
                    // A parsed RetrofitException shows its message and returns. Any other error,
                    // or a body that fails to parse, reaches the default dialog below.
                    try {
                        if (it is RetrofitException) {
                            val errorResponse = it.getErrorBodyAs(ErrorResponse::class.java)
                            view.showErrorDialog(errorResponse.message, "")
                            return@subscribe
                        }
                    } catch (exception: Exception) {
                        // Falls through to the default error dialog
                    }
                    view.showErrorDialog()
                })
    }

    /**
     * A subscription whose call was never made is still null and is skipped.
     */
    override fun dispose() {
        loadSubscription?.dispose()
        submitSubscription?.dispose()
    }
}

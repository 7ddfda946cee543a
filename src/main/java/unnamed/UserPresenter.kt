/*
 * Drives a FindPasswordView. It shows the given user once the page is shown. When onUserLoaded
 * runs, it calls AuthRepository.findPassword with that user's email and provider, showing a
 * progress dialog while the request runs.
 */
package unnamed

import com.braroto.auth.data.NBTUser
import com.braroto.network.RetrofitException
import io.reactivex.rxkotlin.addTo

class UserPresenter(view: FindPasswordView, val user: NBTUser)
	: BasePagePresenter<FindPasswordView>(view), UserCallback {

	override val view: FindPasswordView = view

	override fun onShown() {
		super.onShown()
		view.bindUser(user)
	}

	override fun onUserLoaded(user: NBTUser?) {
		// Does nothing when the user or its email is null.
		val email = user?.email ?: return
		AuthRepository.findPassword(email, user.provider)
			.doOnSubscribe { view.showProgressDialog() }
			.doOnTerminate { view.hideProgressDialog() }
			.subscribe(
			{ },
			{
				// Only a RetrofitException goes to handleError, and other errors get no response.
				// If handleError throws, the default error dialog is shown instead.
				try {
					if (it is RetrofitException) {
						handleError(it)
					}
				} catch (ex: Exception) {
					view.showErrorDialogWithDefaults()
				}
			}
		).addTo(disposables)
	}

}

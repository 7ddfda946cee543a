package unnamed

import com.braroto.auth.data.NBTUser
import com.braroto.network.RetrofitException
import io.reactivex.rxkotlin.addTo

class UserPresenter(view: UserView, val user: NBTUser)
	: BasePresenter2(view), UserCallback {

	override val view: UserView = view

	override fun onShown() {
		super.onShown()
		view.showUser(user)
	}

	override fun onUserLoaded(user: NBTUser) {
		// Without an email nothing is requested.
		val email = user.email ?: return
		AuthRepository.findPassword2(email, user.provider)
			.doOnSubscribe { view.showProgressDialog() }
			.doOnTerminate { view.hideProgressDialog() }
			.subscribe(
			{ },
			{
				// Only Retrofit errors are handled; if handling throws, the default dialog
				// appears.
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

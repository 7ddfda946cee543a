package unnamed

/**
 * The join intro screen's presenter (JoinIntroPresenter), as JoinIntroActivity calls it.
 */
interface JoinIntroPresenterApi : BasePresenterApi {

	fun cancelAutoSignIn()

	fun startAutoSignIn()

}

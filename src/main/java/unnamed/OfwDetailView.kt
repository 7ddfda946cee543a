package unnamed

import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.CustomDialog
import co.vellezo.offerwall.data.VellezoError

/**
 * An offerwall mission detail screen as its presenter (DefaultOfwDetailPresenter) sees it.
 */
interface OfwDetailView {
    /** Why a participation was refused. */
    enum class DetailStatusCode {
        ALREADY_DONE,
        ALREADY_INSTALLED,
        NOT_FOUND_PLAYSTORE,
        EXCEED_TIME_CAP
    }

    fun setPresenter(presenter: OfwDetailPresenter)
    fun setToolbarTitle(title: String)
    fun setLoading(loading: Boolean)
    fun bindAd(ad: Ad)
    fun showNetworkError()
    fun clearNetworkError()
    fun openUrl(url: String)
    fun showCustomDialog(custom: CustomDialog)
    fun showResultDialog(type: DetailStatusCode)
    fun showError(errorResponse: VellezoError)
    fun isActive(): Boolean
}

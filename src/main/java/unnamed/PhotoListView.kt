package unnamed

import com.braroto.cashstagram.model.Photo

/**
 * View contract for GalleryPresenter. Loading state and pull-to-refresh state are set through
 * separate calls.
 */
interface PhotoListView : PresenterView<GalleryPresenter> {

    fun hasPhotos(): Boolean
    fun showPhotos(photos: ArrayList<Photo>)

    fun showLoading()
    fun hideLoading()
    fun setRefreshing(refreshing: Boolean)

}

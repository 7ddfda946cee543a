package unnamed

import com.braroto.cashstagram.model.Photo

/**
 * The post editor's presenter: loads banners and categories, drops a photo's crop when it is
 * picked again, deletes the crops when editing is abandoned, and uploads the photo pair as a
 * vote post.
 */
interface PostEditPresenter : BasePresenterApi {
    fun loadData()
    fun onPhotoSelected(photo: Photo)
    fun onPhotoSwapped(firstPhoto: Photo?, secondPhoto: Photo?)
    fun onPhotoPairChanged(
        postDescription: String,
        firstPhoto: Photo,
        secondPhoto: Photo,
        firstPhotoDesc: String,
        secondPhotoDesc: String,
        category: Category
    )
}

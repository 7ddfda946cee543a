package unnamed

import com.braroto.cashstagram.model.Photo

/**
 * Callbacks for selecting or swapping photos and for an original/edited pair.
 */
interface PhotoEventListener : BaseView {
    fun onPhotoSelected(photo: Photo)
    fun onPhotoSwapped(before: Photo, after: Photo)
    fun onPhotoPairChanged(label: String, orgUri: Photo, editedUri: Photo, url: String, filePath: String, cate: Category)
}

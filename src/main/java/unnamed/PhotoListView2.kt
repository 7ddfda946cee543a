package unnamed

import com.braroto.cashstagram.model.Photo
import com.braroto.cashstagram.ui.widget.CropImageView

/**
 * View contract for showing full, cropped, selected or single photos.
 */
interface PhotoListView2 : BaseView {
    fun showPhotos(photos: List<Photo>)
    fun showCroppedPhotos(photos: List<Photo>, aspectRatio: CropImageView.AspectRatio)
    fun showSelectedPhotos(photos: List<Photo>)
    fun showPhoto(photo: Photo)
}

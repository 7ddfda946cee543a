package unnamed

import com.braroto.cashstagram.model.Photo
import com.braroto.cashstagram.ui.widget.CropImageView

/**
 * The photo editor's presenter (CropPresenter): prepares the photos on start, re-fits the crop
 * frames to a new ratio, crops one photo or all of them, and submits them.
 */
interface PhotoEditPresenter : BasePresenterApi {
    fun updateAspectRatio(photos: List<Photo>, ratio: CropImageView.AspectRatio)
    fun cropPhoto(photo: Photo)
    fun forceCropPhotos(photos: List<Photo>)
    fun submit(photos: List<Photo>)
}

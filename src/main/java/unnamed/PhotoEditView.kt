package unnamed

import com.braroto.cashstagram.model.Photo
import com.braroto.cashstagram.ui.widget.CropImageView

/**
 * The photo editor (PhotoEditActivity) as its presenter (CropPresenter), its binding and its
 * thumbnail row see it.
 */
interface PhotoEditView {
    fun showPhotos(photos: List<Photo>)
    fun onAspectRatioSelected(ratio: CropImageView.AspectRatio)
    fun onCropClick()
    fun onRevertCropClick()
    fun onCropCompleted()
    fun onPhotoCropped(photo: Photo)
    fun onPhotoSelected(position: Int)
    fun onRemovePhotoClick(position: Int)
    fun showForceCropPopup()
    fun showProgressDialog(message: String, cancelable: Boolean)
    fun hideProgressDialog()
}

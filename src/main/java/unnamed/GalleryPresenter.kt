package unnamed

/** The gallery's presenter (PhotoPickerPresenter): loads the device's pictures once allowed. */
interface GalleryPresenter : BasePresenterApi {
    fun loadPhotos()
}

package unnamed

/** The gallery's presenter (PhotoPickerPresenter): loads the device's pictures once allowed. */
interface CouponPresenter : BaseView {
    fun loadPhotos()
}

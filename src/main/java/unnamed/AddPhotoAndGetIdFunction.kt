/*
 * Final upload step: adds the optional thumbnail to the photo list, passes the list to
 * presenter.deleteImages and returns the created post's id.
 */
package unnamed

import com.braroto.cashstagram.model.Photo

class AddPhotoAndGetIdFunction(
    private val photo: Photo?,
    private val presenter: CreatePostPresenter,
    private val photos: ArrayList<Photo>
) : (UploadResult) -> Int {

    override fun invoke(uploadResult: UploadResult): Int {
        photo?.let { photos.add(it) }
        // delete local image (temporary)
        presenter.deleteImages(photos)
        return uploadResult.id
    }

}

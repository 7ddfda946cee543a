/*
 * Links an uploaded attachment to its photo, copying the photo's order onto the attachment for
 * later sorting.
 */
package unnamed

import com.braroto.cashstagram.model.Photo

object AttachPhotoFunction : (Photo, Attachment) -> Photo {
    override fun invoke(photo: Photo, attachment: Attachment): Photo {
        photo.attachment = attachment
        attachment.order = photo.order
        return photo
    }
}

/*
 * Pulls the attachment from an uploaded photo; throws if none was set.
 */
package unnamed

import com.braroto.cashstagram.model.Photo

object AttachmentExtractor : (Photo) -> Attachment {
    override fun invoke(photo: Photo) = photo.attachment!!
}

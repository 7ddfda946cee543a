/*
 * Tags a photo as a vote image, first rendering it to a cache file when needed.
 */
package unnamed

import com.braroto.cashstagram.model.Photo

object PhotoToVotePairFunction : (Photo) -> Pair<Photo, Attachment.ModelInfo> {
    override fun invoke(photo: Photo): Pair<Photo, Attachment.ModelInfo> {
        // Renders only when no cached URI is stored; if saving fails, the description is left
        // empty.
        if (photo.description.isNullOrEmpty()) {
            photo.bitmap = ImageUtils.loadTransformedBitmap(photo.caption, photo.width, photo.height, photo.transform)
            photo.description = ImageUtils.saveBitmapToCache(photo.bitmap!!)?.toString() ?: ""
        }
        return Pair(photo, Attachment.ModelInfo.VOTE)
    }
}

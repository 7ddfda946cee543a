/*
 * Appends a thumbnail entry to the photo pairs: either the kept thumbnailPhoto or a new
 * side-by-side image of the first two photos.
 */
package unnamed

import com.braroto.cashstagram.model.Photo

class CropThumbnailFunction(
    private val thumbnailPhoto: Photo?,
    private val presenter: CreatePostPresenter
) : (MutableList<Pair<Photo, Attachment.ModelInfo>>) -> MutableList<Pair<Photo, Attachment.ModelInfo>> {

    override fun invoke(photos: MutableList<Pair<Photo, Attachment.ModelInfo>>): MutableList<Pair<Photo, Attachment.ModelInfo>> {

        when {
            // preserve the existing thumbnail photo.
            thumbnailPhoto != null -> photos.add(thumbnailPhoto to Attachment.ModelInfo.THUMBNAIL)

            else -> {
                // Indexes 0 and 1 must exist. Bitmaps are set only when PhotoToVotePairFunction
                // rendered them during this pass, so if either is null no thumbnail is added.
                val left = photos[0].first.bitmap
                val right = photos[1].first.bitmap
                if (left != null && right != null) {
                    photos.add(Pair(Photo().apply {
                        description = ImageUtils.sideBySide(
                            left,
                            right
                        ).let { ImageUtils.saveBitmapToCache(it)?.toString() ?: "" }
                        // With order 2, the thumbnail sorts after attachments that have lower
                        // order values.
                        order = 2
                    }, Attachment.ModelInfo.THUMBNAIL))
                }
            }
        }
        return photos
    }
}

/*
 * Removes a photo's cached local image: resolves the URI in its description to a file, deletes the
 * file if it exists, then always clears the description.
 */
package unnamed

import android.net.Uri
import com.braroto.cashstagram.model.Photo

object DeleteLocalFileFunction : (Photo) -> Unit {
    override fun invoke(photo: Photo) = clearLocalFile(photo)
    private fun clearLocalFile(photo: Photo) {
        if (photo.hasDescription()) {
            FilePathResolver.getFile(Uri.parse(photo.description))?.let {
                if (it.exists()) {
                    it.delete()
                }
            }
        }
        photo.description = ""
    }
}

/*
 * Pairs a photo with a File for the path of the URI stored in its description.
 */
package unnamed

import android.net.Uri
import com.braroto.cashstagram.model.Photo
import java.io.File

object PhotoToFileFunction : (Photo) -> Pair<Photo, File> {
    override fun invoke(photo: Photo): Pair<Photo, File> = Pair(
        first = photo,
        second = File(Uri.parse(photo.description).path)
    )
}

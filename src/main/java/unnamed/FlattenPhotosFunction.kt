/*
 * Re-emits a list of photo and model-info pairs one by one, in list order, so each can be uploaded
 * separately.
 */
package unnamed

import com.braroto.cashstagram.model.Photo
import io.reactivex.Observable
import io.reactivex.ObservableSource

object FlattenPhotosFunction : (List<Pair<Photo, Attachment.ModelInfo>>) -> ObservableSource<Pair<Photo, Attachment.ModelInfo>> {
    override fun invoke(pairs: List<Pair<Photo, Attachment.ModelInfo>>) = Observable.fromIterable(pairs)
}

package unnamed

import io.reactivex.ObservableTransformer

/** Base of the offerwall repositories: their calls run on the io scheduler and answer on the main thread. */
abstract class BaseRepository {
    fun <T> transformerIoMainThread(): ObservableTransformer<T, T> = RxSchedulers.ioMainTransformer()
}

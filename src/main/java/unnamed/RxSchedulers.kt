package unnamed

import io.reactivex.Completable
import io.reactivex.CompletableTransformer
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Transformers that run the upstream on the io scheduler and deliver on the main thread. */
object RxSchedulers {
    fun <T> ioMainTransformer(): ObservableTransformer<T, T> = ObservableTransformer {
        it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun <T> observableIoMainThread(): ObservableTransformer<T, T> = ioMainTransformer()

    fun completableIoMainThread(): CompletableTransformer = CompletableTransformer { c: Completable ->
        c.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}

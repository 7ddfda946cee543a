package unnamed

import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

/** Small RxJava helpers: the usual io-to-main scheduling and zipping two results into a pair. */
object RxUtils {
    @JvmStatic
    fun <T> ioToMainTransformer(): ObservableTransformer<T, T> = ObservableTransformer { upstream ->
        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun <A, B> zipToPair(): BiFunction<A, B, Pair<A, B>> = BiFunction { a, b -> Pair(a, b) }
}

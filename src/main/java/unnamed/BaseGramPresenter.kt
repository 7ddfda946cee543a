package unnamed

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base of the cashstagram presenters: holds the view, the subscriptions (cleared on detach) and
 * the common error handling (logged, and the message shown when the view can show a toast).
 */
abstract class BaseGramPresenter<V>(open val view: V) : BasePresenterApi {
    protected val tag: String = Logger2.makeTag(javaClass)
    protected val disposables = CompositeDisposable()

    override fun start() {}

    override fun detach() {
        disposables.clear()
    }

    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    open fun handleError(e: Throwable) {
        Logger2.error(tag, "error=%s", e.message)
        val message = e.message
        if (!message.isNullOrEmpty()) {
            (view as? PresenterView<*>)?.showToast(message)
        }
    }
}

/*
 * Base for page presenters. It holds the page's Rx subscriptions and drops them when the page is
 * hidden or detached. It turns RetrofitException failures into an error dialog on the view.
 */
package unnamed

import com.braroto.network.RetrofitException
import io.reactivex.disposables.CompositeDisposable

/**
 * @param <V> the View type
 */
abstract class BasePagePresenter<V : PageView<*>>(// The View that this Presenter interacts with.
    view: V
) : PagePresenter {
    protected val disposables: CompositeDisposable = CompositeDisposable()
    private val tag: String = getLogTag(javaClass)!!

    abstract val view: V

    open fun handleError(ex: Throwable) {
        try {
            // Only Retrofit failures produce a dialog; any other throwable passes through
            // silently.
            if (ex is RetrofitException) {
                val errorResponse = ex.getErrorBodyAs(ErrorResponse::class.java)

                with(DialogShower) {
                    // The server's message is used unless it is null or blank, in which case a
                    // fixed fallback text is shown.
                    view.showErrorDialogWithDefaults(
                        errorResponse.message?.takeIf { it.isNotBlank() }
                            ?: "알 수 없는 오류가 발생하였습니다. 다시 시도해주세요",
                        "",
                        false
                    )
                }
            }
        } catch (ex: Exception) {
            // Reached when reading the error body fails; the dialog then uses its defaults.
            with(DialogShower) {
                view.showErrorDialogWithDefaults()
            }
        }
    }

    override fun onShown() {}

    override fun onHidden() {
        // clear() disposes the subscriptions but leaves the container usable for the next show.
        clearDisposables()
    }

    protected fun clearDisposables() {
        disposables.clear()
    }

    /** The screen is going away: its pending requests are dropped. */
    open fun detachView() {
        clearDisposables()
    }
}

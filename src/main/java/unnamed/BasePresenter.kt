/*
 * Gives presenters their view, a per-class log tag and a shared subscription bag.
 */
package unnamed

import io.reactivex.disposables.CompositeDisposable

abstract class BasePresenter(open val view: MvpView<*>) : LifecycleCallbacks {
    protected val tag: String = TagUtils.fromClass(javaClass)!!

    protected val disposables = CompositeDisposable()

    override fun onStart() {
    }

    override fun onStop() {
        // Disposes every subscription but keeps the bag usable for the next start.
        this.disposables.clear()
    }
}

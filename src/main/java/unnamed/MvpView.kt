package unnamed

/**
 * What an MVP screen (MvpBaseActivity and the puzzle/scratch views) offers its presenter: a loading
 * dialog, a toast and a message dialog. [T] is the screen's presenter/listener type.
 */
interface MvpView<T> {

    fun showProgressDialog()

    fun showCancelableProgressDialog(cancelable: Boolean)

    fun hideProgressDialog()

    fun showToast(message: String)

    /** A message dialog with one OK button; [onOkAction] runs after it closes. */
    fun showMessage(message: String, onOkAction: (() -> Unit)?)
}

package unnamed

/**
 * A view for use with presenters.
 *
 * @param <T> The presenter type.
 */
public interface PresenterView<T> {

    /**
     * The name of this page.
     */
    public abstract val pageName: String?

    /**
     * The presenter associated with this view.
     */
    public abstract var presenter: T

    /**
     * Show a message.
     *
     * @param message The message to display.
     */
    public fun showToast(message: String)

    /**
     * Show a progress dialog.
     *
     * @param message The message to display.
     * @param cancelable Whether the dialog can be cancelled.
     */
    public fun showProgressDialog(message: String, cancelable: Boolean)

    /**
     * Hide the progress dialog.
     */
    public fun hideProgressDialog()
}

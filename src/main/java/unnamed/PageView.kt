/*
 * Screen contract with a page name, error display and progress dialog.
 */
package unnamed

interface PageView<T : Any?> : DialogShower {
    val pageName: String

    fun showError(error: ErrorResult)

    fun hideProgressDialog()

    fun showProgressDialog()
}

/*
 * Contract for a dialog-showing view that reacts to user actions.
 */
package unnamed

interface CheckSleepingUserView : DialogShower {
    fun onCancel()

    fun onUrlOpened(url: String)

    fun onRefresh()

    fun onSubmit()

    fun onDismiss()
}

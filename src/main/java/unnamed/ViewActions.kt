/*
 * View contract for hiding, showing an empty state or a text, and going back, plus showing
 * dialogs.
 */
package unnamed

interface ViewActions : DialogShower {
    fun hide()
    fun showEmpty()
    fun showText(text: String)
    fun onBack()
}

package unnamed

import android.view.View

/** Error dialog with a warning icon on a screen that shows dialogs (an auth screen). */
object ErrorDialogs {
    fun showErrorDialog(
        shower: DialogShower,
        title: String?,
        message: String?,
        autoDismiss: Boolean = true,
        cancelable: Boolean = true,
        contentView: View? = null,
        onDismissListener: (() -> Unit)? = null
    ) {
        shower.showErrorDialog(
            title = title,
            message = message,
            cancel = true,
            cancelOnTouchOutside = cancelable && autoDismiss,
            contentView = contentView,
            action = onDismissListener
        )
    }
}

package unnamed

import android.view.View

/**
 * showDialog requires a title and a message. Every parameter of showErrorDialog has a default, so
 * it can be called with no arguments.
 */
interface DialogShower {
    fun showDialog(
        title: String,
        message: String,
        actionText: String?,
        action: (() -> Unit)? = null,
        cancelText: String? = null,
        cancelAction: (() -> Unit)? = null,
        contentView: View? = null,
        tag: String? = null,
        cancelable: Boolean = true
    )

    fun showErrorDialog(
        title: String? = null,
        message: String? = null,
        cancel: Boolean = true,
        cancelOnTouchOutside: Boolean = true,
        contentView: View? = null,
        actionText: String? = null,
        action: (() -> Unit)? = null
    )
}

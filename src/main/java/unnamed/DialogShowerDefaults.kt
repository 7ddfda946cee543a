package unnamed

/**
 * Error dialog with the generic title and message unless given; finishable lets the user cancel
 * it, and onOkClick runs on the confirm button.
 */
fun DialogShower.showErrorDialogWithDefaults(
    title: String? = null,
    message: String? = null,
    finishable: Boolean = true,
    onOkClick: (() -> Unit)? = null
) {
    showErrorDialog(title = title, message = message, cancelOnTouchOutside = finishable, action = onOkClick)
}

/**
 * Message dialog with a confirm button and, when cancelText is given, a cancel button.
 */
fun DialogShower.showDialogWithDefaults(
    title: String,
    message: String,
    okText: String?,
    onOkClick: (() -> Unit)? = null,
    cancelText: String? = null,
    onCancelClick: (() -> Unit)? = null
) {
    showDialog(title, message, okText, onOkClick, cancelText, onCancelClick)
}

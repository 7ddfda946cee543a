/*
 * Declares the dialog contract a screen implements: a general dialog with optional action and
 * cancel buttons, a content view, a tag and a cancelable flag, plus an error dialog whose fields
 * are all optional. The companion helper casts a Context to this interface and forwards its
 * arguments by position, so callers need not check the context type themselves.
 */
package unnamed

import android.content.Context
import android.view.View

interface DialogShower {
    /**
     * actionText has no default, so callers pass it even when null; the companion helper leaves
     * tag null and cancelable true.
     */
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

    companion object {
        /**
         * Shows a guide dialog on a context that is a DialogShower (an auth screen): main button,
         * optional sub button and custom view. Other contexts show nothing.
         */
        fun showDialogWithDefaults(
            context: Context,
            title: String,
            guideText: String,
            mainButtonText: String?,
            onMainButtonListener: (() -> Unit)? = null,
            subButtonText: String? = null,
            onSubButtonListener: (() -> Unit)? = null,
            customView: View? = null
        ) {
            (context as? DialogShower)?.showDialog(
                title, guideText, mainButtonText, onMainButtonListener,
                subButtonText, onSubButtonListener, customView
            )
        }
    }
}

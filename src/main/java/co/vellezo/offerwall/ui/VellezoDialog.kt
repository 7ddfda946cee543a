/*
 * Builds a one-button alert dialog: the Builder collects the message, button text and listener,
 * and create() applies them to a new dialog, which the caller still has to show.
 */
package co.vellezo.offerwall.ui

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/**
 * The offerwall's message dialog: a message and one confirm button. A null button listener only
 * closes the dialog.
 */
class VellezoDialog private constructor(context: Context) : AlertDialog(context) {

    /**
     * The context may be passed as null, but it must be non-null by the time create() is called,
     * or create() throws.
     */
    class Builder(private val context: Context?) {
        private var message: CharSequence? = null
        private var positiveText: CharSequence? = null
        private var positiveListener: DialogInterface.OnClickListener? = null

        fun setMessage(message: CharSequence?): Builder = apply { this.message = message }

        fun setPositiveButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): Builder = apply {
            positiveText = text
            positiveListener = listener
        }

        /**
         * Each create() call makes a new dialog from the values held at that moment, so one
         * builder can create several dialogs.
         */
        fun create(): VellezoDialog = VellezoDialog(context!!).apply {
            setMessage(message)
            setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener)
        }
    }
}

/*
 * Progress dialog with a message that can be changed after the dialog is created.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.braroto.moves.R

class LoadingDialog2(context: Context) : Dialog(context, R.style.Theme_Cashstagram_Dialog) {
    var message: String = ""
        set(value) {
            field = value
            // This works only because init has already set the layout, which must contain a
            // TextView with the id message.
            findViewById<TextView>(R.id.message).text = value
        }

    init {
        setContentView(R.layout.dialog_progress)
    }
}

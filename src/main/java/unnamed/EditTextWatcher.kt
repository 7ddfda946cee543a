package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

/**
 * Runs action after each edit of editText. The watcher takes itself off while action runs, so
 * text that action writes back into the field does not start it again.
 */
open class EditTextWatcher(
    private val editText: EditText,
    private val action: (TextView, Editable?) -> Unit
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        editText.removeTextChangedListener(this)
        try {
            action(editText, s)
        } finally {
            editText.addTextChangedListener(this)
        }
    }
}

/*
 * Reformats a numeric text field with thousands separators as the user types, then reports the
 * parsed number and the text. CurrencyTextWatcher hands a FormatAction to EditTextWatcher as its
 * callback. Each call reads the text view, rewrites editText, restores the cursor and calls
 * onFormatted.
 */
package unnamed

import android.text.Editable
import android.widget.EditText
import android.widget.TextView
import java.text.DecimalFormat
import java.text.ParseException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max
import kotlin.math.min

class CurrencyTextWatcher(
        editText: EditText,
        private val onFormatted: ((Number, String) -> Unit)?
) : EditTextWatcher(
        editText,
        FormatAction(editText, onFormatted)
) {

    class FormatAction(
            private val editText: EditText,
            private val onFormatted: ((Number, String) -> Unit)?
    ) : (TextView, Editable?) -> Unit {

        private fun format(textView: TextView, editable: Editable?) {
            val original = textView.text.toString()
            // Keeps only digits and dots, so "$1,234" becomes "1234" before parsing.
            val unFormatted = original.replace("[^0-9.]".toRegex(), "")
            val decimal: Number?
            var formatted = unFormatted
            if (unFormatted.isNotBlank()) {
                val decimalFormat = DecimalFormat("#,###")
                decimal = try {
                    decimalFormat.parse(unFormatted)!!
                } catch (e: ParseException) {
                    // Unparseable text leaves decimal null and writes back the stripped text
                    // unchanged.
                    null
                }
                if (decimal != null) {
                    // The #,### pattern shows no fraction digits, so 1234 becomes "1,234".
                    formatted = decimalFormat.format(decimal)
                }
            } else {
                decimal = null
            }

            val selection = editText.selectionEnd
            val inputText: CharSequence = editText.text
            editText.setText(formatted)

            // shift the cursor by the number of characters the formatting added or removed
            val selectionOffset = editText.text.length - inputText.length
            val newPosition = selection + selectionOffset
            // The position is clamped to 0..length so setSelection never gets an index outside the
            // new text.
            editText.setSelection(max(0, min(editText.text.length, newPosition)))

            // Without a parsed number, onFormatted receives a new AtomicInteger, whose value is 0.
            onFormatted?.invoke(decimal ?: AtomicInteger(), formatted)
        }

        override fun invoke(textView: TextView, editable: Editable?) {
            format(textView, editable)
        }
    }
}

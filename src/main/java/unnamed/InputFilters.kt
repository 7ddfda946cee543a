package unnamed

import android.text.InputFilter
import android.text.Spanned
import androidx.core.util.Consumer
import com.quatavo.ui.withdraw.HangulAlphabetInputFilter

/**
 * Input filter sets of the store forms (bank account, phone number, confirmation code, voucher).
 */
object InputFilters {

    /** Keeps only the digits of the inserted text. */
    private class DigitsFilter : InputFilter {
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            val inserted = source.subSequence(start, end)
            val digits = inserted.filter { it in '0'..'9' }
            return if (digits.length == inserted.length) null else digits
        }
    }

    /** Account holder: Hangul and Latin letters, at most 20 characters. */
    @JvmStatic
    fun nameFilters(): Array<InputFilter> = arrayOf(HangulAlphabetInputFilter(), InputFilter.LengthFilter(20))

    /** Bank account number: digits, at most 20. */
    @JvmStatic
    fun accountNumberFilters(): Array<InputFilter> = arrayOf(DigitsFilter(), InputFilter.LengthFilter(20))

    /** Mobile phone number: digits, at most 11 ("01012345678"). */
    @JvmStatic
    fun phoneNumberFilters(): Array<InputFilter> = arrayOf(DigitsFilter(), InputFilter.LengthFilter(11))

    /** Confirmation code sent by text message: 6 digits. */
    @JvmStatic
    fun confirmationCodeFilters(): Array<InputFilter> = arrayOf(DigitsFilter(), InputFilter.LengthFilter(6))

    /**
     * One voucher field of four characters. Text inserted several characters at once (a paste)
     * is not put in the field but handed to the listener, which spreads it over the fields.
     */
    @JvmStatic
    fun withPasteListener(listener: Consumer<String>): Array<InputFilter> = arrayOf(
        InputFilter { source, start, end, _, _, _ ->
            if (end - start > 1) {
                listener.accept(source.subSequence(start, end).toString())
                ""
            } else {
                null
            }
        },
        InputFilter.AllCaps(),
        InputFilter.LengthFilter(4)
    )
}

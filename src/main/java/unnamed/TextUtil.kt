package unnamed

import android.text.InputFilter
import com.braroto.auth.util.PasswordInvalidator

/** Input rules of text fields. */
object TextUtil {
    /** Password fields: at most the longest password allowed, no spaces. */
    @JvmStatic
    fun getPasswordFilters(): Array<InputFilter> = arrayOf(
        InputFilter { source, start, end, _, _, _ ->
            val kept = source.subSequence(start, end).filterNot { it.isWhitespace() }
            if (kept.length == end - start) null else kept
        },
        InputFilter.LengthFilter(PasswordInvalidator.MAX_LENGTH)
    )
}

/*
 * Android input filter that keeps only ASCII letters, digits, Hangul consonant jamo and Hangul
 * syllables in inserted text. Each character in start until end is matched on its own, and the
 * kept ones are collected in order.
 */
package unnamed

import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import java.util.regex.Pattern

class AlphanumericHangulFilter : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int): CharSequence? {
        val pattern: Pattern = Pattern.compile("^[a-zA-Z0-9ㄱ-ㅎ가-힣]*\$")
        var keepOriginal: Boolean = true
        val sb: StringBuilder = StringBuilder(end - start)
        for (i in start until end) {
            val c: Char? = source?.get(i)
            if (pattern.matcher(c.toString()).matches()) {
                sb.append(c)
            } else {
                keepOriginal = false
            }
        }

        // Null tells the framework to accept the input as typed. For example, typing "a!" fails on
        // '!', so "a" is inserted instead.
        return if (keepOriginal) {
            null
        } else {
            if (source is Spanned) {
                val sp: SpannableString = SpannableString(sb)
                TextUtils.copySpansFrom(source, start, sb.length, null, sp, 0)
                return sp
            } else {
                return sb
            }
        }
    }
}

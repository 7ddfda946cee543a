/*
 * Extension helpers for strings: a negated blank check, removal of CDATA markers, and wrapping
 * text in a SpannableString coloured over a range, with the colour given as an int or a colour
 * string.
 */
package unnamed

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

fun String.isNotBlank(): Boolean {
    return isBlank().not()
}

fun String.stripCdata(): String {
    // Removes every CDATA opener and closer anywhere in the text, then trims; for example "
    // <![CDATA[hi]]> " becomes "hi".
    return this.replace("<![CDATA[", "", false).replace("]]>", "", false).trim()
}

fun String.applyColorSpan(@ColorInt colorId: Int, start: Int, end: Int): Spannable {
    return SpannableString(this).also {
        // EXCLUSIVE_EXCLUSIVE leaves text inserted at either edge uncoloured; start and end must
        // lie within the string.
        it.setSpan(ForegroundColorSpan(colorId), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

fun String.applyColorCodeSpan(colorCode: String, start: Int, end: Int): Spannable {
    // parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException for codes it
    // cannot read.
    return this.applyColorSpan(Color.parseColor(colorCode), start, end)
}

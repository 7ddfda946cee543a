/*
 * Kotlin text extensions: a null-or-blank test for strings, a styled-range helper for TextView,
 * and an HTML setter that parses with HtmlCompat's legacy mode.
 */
package unnamed

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.text.HtmlCompat

/**
 * null and "  " give false; " a " gives true.
 */
fun String?.isNotNullOrBlank(): Boolean = !isNullOrBlank()

/** Shows [text] with [start, end) drawn at [textSize] px in [color], bold when [isBold]; a bad range shows it plain. */
fun TextView.highlightText(text: String, start: Int, end: Int, textSize: Float, @ColorInt color: Int, isBold: Boolean) {
    // For "Hello" (length 5), start 1 and end 3 style "el"; end 6, or start 3 with end 3, falls
    // back to plain text.
    if (start < 0 || end > text.length || start >= end) {
        this.text = text
        return
    }
    val spannable = SpannableString(text)
    // The float size is truncated to whole pixels, so 14.7 becomes 14.
    spannable.setSpan(AbsoluteSizeSpan(textSize.toInt()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    spannable.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    if (isBold) spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    this.text = spannable
}

fun TextView.setHtmlText(html: String) {
    text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
}

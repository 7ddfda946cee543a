package unnamed

import android.text.Layout
import android.text.Spanned
import android.text.StaticLayout
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat

/** The text read as HTML: its tags become spans, entities characters. */
fun String.parseHtml(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

/** The lines [text] takes in this view's paint and spacing at [width] pixels, at most [maxLines]. */
fun TextView.measureLineCount(width: Float, text: String?, maxLines: Int): Int {
    if (text.isNullOrEmpty() || width <= 0f) return 0
    @Suppress("DEPRECATION")
    val layout = StaticLayout(text, paint, width.toInt(), Layout.Alignment.ALIGN_NORMAL,
        lineSpacingMultiplier, lineSpacingExtra, includeFontPadding)
    return minOf(layout.lineCount, maxLines)
}

/** The height this view takes at [width] pixels when its height is free. */
fun TextView.measureTextHeight(width: Int): Int {
    measure(
        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    return measuredHeight
}

/** Whether a line of the laid-out text is cut short with an ellipsis. */
val TextView.isEllipsized: Boolean
    get() = layout?.let { l -> (0 until l.lineCount).any { l.getEllipsisCount(it) > 0 } } ?: false

package unnamed

import android.widget.Button
import androidx.annotation.StyleRes

/**
 * Applies a button style (Theme.Nbt.Button.*) to a button made from the dialog layouts: its background and text
 * colour. 0 leaves the button as it is.
 */
fun Button.applyButtonStyle(@StyleRes style: Int) {
    if (style == 0) return
    val a = context.obtainStyledAttributes(style, intArrayOf(android.R.attr.background, android.R.attr.textColor))
    try {
        a.getDrawable(0)?.let { background = it }
        a.getColorStateList(1)?.let { setTextColor(it) }
    } finally {
        a.recycle()
    }
}

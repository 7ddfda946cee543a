package unnamed

import android.widget.TextView
import androidx.annotation.StyleRes

/** Applies a button style's text colour and background to an existing button. */
object ButtonStyles {
    fun applyStyle(view: TextView, @StyleRes style: Int) {
        val a = view.context.obtainStyledAttributes(
            style, intArrayOf(android.R.attr.textColor, android.R.attr.background)
        )
        try {
            a.getColorStateList(0)?.let { view.setTextColor(it) }
            a.getDrawable(1)?.let { view.background = it }
        } finally {
            a.recycle()
        }
    }
}

/** The same for the dialog buttons (NbtDialog, NbtBottomSheetDialog); style 0 leaves the button as it is. */
fun android.widget.Button.applyButtonStyle(@StyleRes style: Int) {
    if (style == 0) return
    ButtonStyles.applyStyle(this, style)
}

package unnamed

import android.view.View
import android.view.ViewGroup

/** Sets the start margin when the view already has margin layout params; otherwise nothing. */
fun View.setMarginStart(px: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.marginStart = px
        layoutParams = it
    }
}

/** Sets the top margin when the view already has margin layout params; otherwise nothing. */
fun View.setMarginTop(px: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.topMargin = px
        layoutParams = it
    }
}

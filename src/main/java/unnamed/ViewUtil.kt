package unnamed

import android.view.View

object ViewUtil {
    /** Sets the bottom padding of [view], keeping the other three. */
    @JvmStatic
    fun setBottomPadding(view: View, bottom: Int) {
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
    }
}

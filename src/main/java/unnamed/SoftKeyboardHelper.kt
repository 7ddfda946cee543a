package unnamed

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

/**
 * Watches [root]'s visible height to tell when the soft keyboard opens or closes (more than a quarter of the
 * screen hidden counts as shown), and hides the keyboard on request.
 */
class SoftKeyboardHelper(private val root: ViewGroup, private val imm: InputMethodManager) {
    interface Listener {
        fun onKeyboardShown()
        fun onKeyboardHidden()
    }

    private var listener: Listener? = null
    private var shown = false
    private val rect = Rect()
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        root.getWindowVisibleDisplayFrame(rect)
        val screenHeight = root.rootView.height
        val nowShown = screenHeight > 0 && screenHeight - rect.bottom > screenHeight / 4
        if (nowShown != shown) {
            shown = nowShown
            if (nowShown) listener?.onKeyboardShown() else listener?.onKeyboardHidden()
        }
    }

    init {
        root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun hide() {
        val focused: View = root.findFocus() ?: root
        imm.hideSoftInputFromWindow(focused.windowToken, 0)
    }
}

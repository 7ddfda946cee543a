package unnamed

import android.view.View

/**
 * Click listener that runs [action] only when at least [interval] ms passed since the last click it let
 * through (600 ms unless given), so a double tap acts once.
 */
class DebouncedClickListener(private val action: (View) -> Unit, private val interval: Long) : View.OnClickListener {

    constructor(action: (View) -> Unit) : this(action, 600L)

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now < lastClickTime + interval) return
        lastClickTime = now
        action(v)
    }
}

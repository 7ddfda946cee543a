package unnamed

import android.view.View

/** VISIBLE or INVISIBLE: the view keeps its place in the layout. */
fun View.setShown(shown: Boolean) {
    visibility = if (shown) View.VISIBLE else View.INVISIBLE
}

fun View.isViewShown(): Boolean = visibility == View.VISIBLE

fun View.hideView() {
    visibility = View.GONE
}

fun View.showView() {
    visibility = View.VISIBLE
}

/** Makes the view visible, fading it in when it was not. */
fun View.setFadeVisible(duration: Long = 150L) {
    if (visibility == View.VISIBLE && alpha == 1f) return
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(duration).start()
}

fun View.startPadding(): Int = paddingStart

fun View.setPaddingStart(start: Int) = setPaddingRelative(start, paddingTop, paddingEnd, paddingBottom)

fun View.setPaddingEnd(end: Int) = setPaddingRelative(paddingStart, paddingTop, end, paddingBottom)

fun View.setVisibleIf(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setStartMargin(margin: Int) {
    (layoutParams as? android.view.ViewGroup.MarginLayoutParams)?.let {
        it.marginStart = margin
        layoutParams = it
    }
}

fun View.setEndMargin(margin: Int) {
    (layoutParams as? android.view.ViewGroup.MarginLayoutParams)?.let {
        it.marginEnd = margin
        layoutParams = it
    }
}

/** Pads the view's top by the given inset (e.g. the status bar height). */
fun View.setTopInset(inset: Int) {
    setPadding(paddingLeft, inset, paddingRight, paddingBottom)
}

fun View.show() = setVisible(true)

/** Shown (itself and its parents visible) and at least partly inside the window. */
val View.isShownOnScreen: Boolean
    get() = isShown && getGlobalVisibleRect(android.graphics.Rect())

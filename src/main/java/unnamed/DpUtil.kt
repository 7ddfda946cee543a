/*
 * View extension helpers for data binding visibility, touch feedback, padding, focus, measuring
 * and enlarging touch targets, plus dp-to-px conversion and an outline builder for rounded or cut
 * corners. The binding adapters and hide all funnel into setVisible or setVisibleOrInvisible, so
 * the visibility rules live in those two functions. cutoutPath passes the view's current measured
 * size into buildCutoutPath, which traces one closed clockwise outline corner by corner.
 * expandTouchArea does its work in the parent's layout callbacks, because hit rectangles only have
 * a size after layout.
 */
package unnamed

import android.content.res.Resources
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Px
import androidx.databinding.BindingAdapter
import kotlin.math.min

@BindingAdapter("visibleByText")
fun View.bindVisibleByText(text: String?) {
    // Null, empty and whitespace-only text all hide the view with GONE; any other text shows it.
    setVisible(!text.isNullOrBlank())
}

@BindingAdapter("visible")
fun View.bindVisible(visible: Boolean = true) {
    setVisible(visible)
}

@BindingAdapter("visibleOrInvisible")
fun View.bindVisibleOrInvisible(invisible: Boolean) {
    setVisibleOrInvisible(invisible)
}

fun View.setTouchListener(alpha: Boolean, scale: Boolean, start: Int, end: Float, dur: Long) {
    // Wraps the arguments in a new TouchListener, which replaces any touch listener already set on
    // the view.
    setOnTouchListener(TouchListener(alpha, scale, start, end, dur))
}

fun View.setTouchFeedback(
    resetAlpha: Boolean = false,
    scale: Boolean = false,
    start: Int = 0,
    end: Float = 0.85f,
    dur: Long = 100
) {
    // Defaults are start 0, end 0.85 and a 100 ms duration; resetAlpha is passed on as the alpha
    // flag.
    setTouchListener(resetAlpha, scale, start, end, dur)
}

// region Padding Things
var View.bottomPadding: Int
    get() = paddingBottom
    set(bottom) = setPadding(paddingLeft, paddingTop, paddingRight, bottom)

/**
 * Each padding setter rewrites all four sides through setPadding and copies the current values of
 * the three sides it leaves alone; these are absolute left and right, not start and end.
 */
var View.leftPadding: Int
    get() = paddingLeft
    set(left) = setPadding(left, paddingTop, paddingRight, paddingBottom)

var View.topPadding: Int
    get() = paddingTop
    set(top) = setPadding(paddingLeft, top, paddingRight, paddingBottom)

fun View.setRightPadding(value: Int) = setPadding(paddingLeft, paddingTop, value, paddingBottom)

fun View.setPaddingAll(value: Int) = setPadding(value, value, value, value)

/**
 * Reads measuredWidth and measuredHeight, so call it only after the view has been measured; before
 * that both are 0 and the outline collapses. With every radius and cutout left at 0 the result is
 * a plain rectangle kept inset away from the edges.
 */
fun View.cutoutPath(
    @Px radiusTopLeft: Int = 0,
    @Px radiusTopRight: Int = 0,
    @Px radiusBottomLeft: Int = 0,
    @Px radiusBottomRight: Int = 0,
    @Px cutoutTopLeft: Int = 0,
    @Px cutoutTopRight: Int = 0,
    @Px cutoutBottomLeft: Int = 0,
    @Px cutoutBottomRight: Int = 0,
    @Px cutoutLeftInset: Int = 0,
    @Px cutoutTopInset: Int = 0,
    @Px cutoutRightInset: Int = 0,
    @Px cutoutBottomInset: Int = 0,
    inset: Float = 0f
): Path = buildCutoutPath(
    measuredWidth,
    measuredHeight,
    radiusTopLeft,
    radiusTopRight,
    radiusBottomLeft,
    radiusBottomRight,
    cutoutTopLeft,
    cutoutTopRight,
    cutoutBottomLeft,
    cutoutBottomRight,
    cutoutLeftInset,
    cutoutTopInset,
    cutoutRightInset,
    cutoutBottomInset,
    inset
)

/**
 * Converts with the system display density, not a per-context one, and truncates toward zero: at
 * density 2.75, 10 becomes 27.5 and is stored as 27.
 */
val Int.dpToPxInt: Int
    get() = (Resources.getSystem().displayMetrics.density * this).toInt()

/**
 * The Float variant keeps the fraction: 10f at density 2.75 gives 27.5f.
 */
val Float.dpToPx: Float
    get() = Resources.getSystem().displayMetrics.density * this

// Outline with rounded or diagonally cut corners, kept `inset` away from the edges.
fun buildCutoutPath(
    width: Int,
    height: Int,
    @Px radiusTopLeft: Int,
    @Px radiusTopRight: Int,
    @Px radiusBottomLeft: Int,
    @Px radiusBottomRight: Int,
    @Px cutoutTopLeft: Int,
    @Px cutoutTopRight: Int,
    @Px cutoutBottomLeft: Int,
    @Px cutoutBottomRight: Int,
    @Px cutoutLeftInset: Int,
    @Px cutoutTopInset: Int,
    @Px cutoutRightInset: Int,
    @Px cutoutBottomInset: Int,
    inset: Float
) = Path().also { path ->

    val i = inset.toInt()
    // Caps every radius and cutout at half the shorter side minus the truncated inset, so opposite
    // corners cannot overlap. For example, width 200, height 100 and inset 4 give 50 - 4 = 46, and
    // a radius of 60 is drawn as 46.
    val radiusLimit = min(width / 2, height / 2) - i

    val radiusTopLeft = min(radiusTopLeft, radiusLimit)
    val radiusTopRight = min(radiusTopRight, radiusLimit)
    val radiusBottomLeft = min(radiusBottomLeft, radiusLimit)
    val radiusBottomRight = min(radiusBottomRight, radiusLimit)
    val cutoutTopLeft = min(cutoutTopLeft, radiusLimit)
    val cutoutTopRight = min(cutoutTopRight, radiusLimit)
    val cutoutBottomLeft = min(cutoutBottomLeft, radiusLimit)
    val cutoutBottomRight = min(cutoutBottomRight, radiusLimit)

    // Starts on the top edge just past the top-left corner, which is where the final top-left
    // segment ends, so close() joins cleanly. At every corner a cutout takes precedence over a
    // radius.
    if (cutoutTopLeft > 0) {
        path.moveTo(cutoutTopLeft + inset + cutoutTopInset, inset)
    } else {
        path.moveTo(radiusTopLeft + inset, inset)
    }

    if (cutoutTopRight > 0) {
        // The chamfer is a straight diagonal from the top edge to the right edge. With width 200,
        // inset 0, cutout 20 and no extra insets it runs from (180, 0) to (200, 20);
        // cutoutTopInset and cutoutRightInset push the two ends further from the corner.
        path.lineTo(width - cutoutTopRight - inset - cutoutTopInset, inset)
        path.lineTo(width - inset, cutoutTopRight + inset + cutoutRightInset)
    } else if (radiusTopRight > 0) {
        // The arc's bounding box is a 2r square in the top-right corner. Starting at 270 degrees
        // and sweeping 90 goes from the top edge to the right edge, and forceMoveTo false draws a
        // straight line from the current point to the arc's start.
        width.let { right ->
            path.arcTo(
                RectF(
                    right - radiusTopRight * 2 - inset,
                    inset,
                    right - inset,
                    inset + radiusTopRight * 2
                ),
                270f,
                90f,
                false
            )
        }
    } else {
        path.lineTo(width - inset, inset)
    }

    // The bottom-right corner follows the same pattern: a diagonal, an arc from 0 to 90 degrees,
    // or a line to the inset corner point.
    if (cutoutBottomRight > 0) {
        path.lineTo(width - inset, height - cutoutBottomRight - inset - cutoutRightInset)
        path.lineTo(width - cutoutBottomRight - inset - cutoutBottomInset, height - inset)
    } else if (radiusBottomRight > 0) {
        path.arcTo(
            RectF(
                width - radiusBottomRight * 2 - inset,
                height - radiusBottomRight * 2 - inset,
                width - inset,
                height - inset
            ),
            0f,
            90f,
            false
        )
    } else {
        path.lineTo(width - inset, height - inset)
    }

    // The bottom-left corner uses the same choices, with its arc sweeping from 90 to 180 degrees.
    if (cutoutBottomLeft > 0) {
        path.lineTo(cutoutBottomLeft + inset + cutoutBottomInset, height - inset)
        path.lineTo(inset, height - cutoutBottomLeft - inset - cutoutLeftInset)
    } else if (radiusBottomLeft > 0) {
        path.arcTo(
            RectF(
                inset,
                height - radiusBottomLeft * 2 - inset,
                inset + radiusBottomLeft * 2,
                height - inset
            ),
            90f,
            90f,
            false
        )
    } else {
        path.lineTo(inset, height - inset)
    }

    // The top-left corner closes the loop: the chamfer's second lineTo lands exactly on the start
    // point, and the 180 to 270 degree arc ends at (radiusTopLeft + inset, inset), which is also
    // the start point.
    if (cutoutTopLeft > 0) {
        path.lineTo(inset, cutoutTopLeft + inset + cutoutLeftInset)
        path.lineTo(cutoutTopLeft + inset + cutoutTopInset, inset)
    } else if (radiusTopLeft > 0) {
        path.arcTo(
            RectF(inset, inset, inset + radiusTopLeft * 2, inset + radiusTopLeft * 2),
            180f,
            90f,
            false
        )
    } else {
        path.lineTo(inset, inset)
    }

    // CLOSE
    path.close()
}

fun View.measuredHeightFor(width: Int): Int {
    // Measures with the width as an upper bound and no limit on height, so the result is the
    // height the view wants at that width. It overwrites the view's current measured size until
    // the next layout pass.
    measure(
        View.MeasureSpec.makeMeasureSpec(
            width,
            View.MeasureSpec.AT_MOST
        ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    return measuredHeight
}

/**
 * Returns the view itself for chaining, and does nothing if the parent is null or is not a
 * ViewGroup.
 */
fun View.removeFromParent() = apply { (parent as? ViewGroup)?.removeView(this) }

fun View.expandTouchArea(extraPadding: Int, multiple: Boolean = false) {
    (parent as View).apply {
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                val hit = Rect()
                this@expandTouchArea.getHitRect(hit)
                // Skips layouts where the child has no size yet; the listener stays attached and
                // tries again on the next layout.
                if (hit.width() == 0 || hit.height() == 0) {
                    return
                }
                val padding = Rect()
                this@expandTouchArea.getDrawingRect(padding)
                // getHitRect includes the view's transforms while getDrawingRect has its plain
                // size, so half the difference trims a scaled hit box back toward its unscaled
                // size. For an unscaled 100x40 view both are equal, and an extraPadding of 16
                // gives a 132x72 target.
                val hPadding = (hit.width() - padding.width()) / 2
                val vPadding = (hit.height() - padding.height()) / 2
                hit.left += hPadding - extraPadding
                hit.top += vPadding - extraPadding
                hit.right += -hPadding + extraPadding
                hit.bottom += -vPadding + extraPadding
                this@apply.touchDelegate = TouchDelegate(hit, this@expandTouchArea)
                // Without multiple, the delegate is computed once from the first sized layout and
                // is not updated if the child moves later.
                if (!multiple) {
                    this@apply.removeOnLayoutChangeListener(this)
                }
            }
        })
    }
}

@BindingAdapter("isSelected")
fun View.bindSelected(selected: Boolean) {
    isSelected = selected
}

val View.isVisibleNow
    get() = visibility == View.VISIBLE

fun View.hide() = setVisible(false)

inline fun View.requestFocusAndClear() {
    val focusable = isFocusableInTouchMode
    // Temporarily allows focus in touch mode so that requestFocus can succeed, then restores the
    // flag before clearing focus again.
    isFocusableInTouchMode = true
    requestFocus()
    isFocusableInTouchMode = focusable
    clearFocus()
}

fun View.setVisible(visible: Boolean) {
    // Hidden views use GONE, so they take no layout space.
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setVisibleOrInvisible(invisible: Boolean) {
    visibility = if (invisible) View.VISIBLE else View.INVISIBLE
}

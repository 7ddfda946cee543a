package unnamed

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import java.text.NumberFormat

fun dpToPx(dp: Int): Int = ViewUtils.dpToPx(dp)

fun dpToPx(dp: Float): Float = ViewUtils.dpToPxF(dp)

fun dpToPx(context: Context, dp: Int): Int = Math.round(dp * context.resources.displayMetrics.density)

@JvmName("floatDpToPx")
fun Float.dpToPx(): Float = ViewUtils.dpToPxF(this)

fun getScreenWidth(context: Context): Int = context.screenWidth

@JvmName("contextScreenWidth")
fun Context.getScreenWidth(): Int = screenWidth

fun getStatusBarHeight(context: Context): Int = context.statusBarHeight

@JvmName("contextStatusBarHeight")
fun Context.getStatusBarHeight(): Int = statusBarHeight

/** The FragmentActivity behind this context, or null (e.g. the application context). */
fun getFragmentActivity(context: Context?): FragmentActivity? = context?.fragmentActivity

/** A short toast, lifted yOffset pixels above the bottom edge when yOffset is given. */
fun showToast(context: Context, @StringRes resId: Int, yOffset: Int = 0) {
    val toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT)
    if (yOffset != 0) {
        toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, yOffset)
    }
    toast.show()
}

fun View.isVisible(): Boolean = visibility == View.VISIBLE

/** Shows the pressed look for a moment, as a tap feedback. */
fun setClickedState(view: View) {
    view.isPressed = true
    view.postDelayed({ view.isPressed = false }, 100L)
}

/** 12345 -> "12,345". */
fun Int.toFormattedString(): String = NumberFormat.getNumberInstance().format(this)

/** "20dp" -> pixels (see DimenUtils.parseDimension). */
fun String.parseDimen(): Float = DimenUtils.parseDimension(this)

@JvmName("contextFragmentActivity")
fun Context.getFragmentActivity(): FragmentActivity? = fragmentActivity

package unnamed

import android.content.res.Resources
import kotlin.math.roundToInt

// dp to pixels with the display density, in the forms the code writes: dp(24), dp(12f), 39.dp, 2f.dp().

private val density: Float
    get() = Resources.getSystem().displayMetrics.density

fun dp(value: Int): Int = (value * density).roundToInt()

fun dp(value: Float): Float = value * density

val Int.dp: Int
    get() = dp(this)

@JvmName("floatDp")
fun Float.dp(): Float = dp(this)

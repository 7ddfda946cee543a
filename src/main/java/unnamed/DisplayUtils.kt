package unnamed

import android.content.Context

/** Display sizes for Kotlin callers: system bar heights of a window and dp conversions. */
object DisplayUtils {

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = context.statusBarHeight

    @JvmStatic
    fun getNavigationBarHeight(context: Context): Float = context.navigationBarHeight

    /** dp to pixels with the context's display density, rounded. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = Math.round(dp * context.resources.displayMetrics.density)

    /** "8dp" and the like to pixels, as [DimenUtils.toPx]. */
    @JvmStatic
    fun toPx(dimension: String): Float = DimenUtils.toPx(dimension)
}

package unnamed

// dp to pixels with the display density, in the forms the code writes: dp(24), dp(12f), 39.dp, 2f.dp().

fun dp(value: Int): Int = ViewUtils.dpToPx(value)

fun dp(value: Float): Float = ViewUtils.dpToPxF(value)

val Int.dp: Int
    get() = dp(this)

@JvmName("floatDp")
fun Float.dp(): Float = dp(this)

package unnamed

/** Returns this value rounded to the closest `Int` value. */
fun Float.roundToInt(): Int {
    // Math.round returns 0 for NaN, so NaN is rejected here instead.
    if (this.isNaN()) {
        throw IllegalArgumentException("Cannot round NaN value.")
    }
    return Math.round(this)
}

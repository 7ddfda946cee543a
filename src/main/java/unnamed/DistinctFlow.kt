package unnamed

/**
 * Shared instances, because distinctBy reuses a flow only when it receives these exact references.
 */
private val IDENTITY_SELECTOR: (Any?) -> Any? = { it }

private val DEFAULT_EQUALITY: (Any?, Any?) -> Boolean = { old, new -> old == new }

/**
 * Wraps this flow in [nv0] with the identity key selector and equality check,
 * unless it is a [qs4], which is returned as it is.
 */
fun <T> hb1<T>.distinct(): hb1<T> {
    return when (this) {
        is qs4<*> -> this
        else -> this.distinctBy(IDENTITY_SELECTOR, DEFAULT_EQUALITY)
    }
}

/**
 * Reuses this flow when it is already an [nv0] built with the same key selector and comparison.
 */
fun <T> hb1<T>.distinctBy(keySelector: (T) -> Any?, areEquivalent: (Any?, Any?) -> Boolean): hb1<T> {
    if (this is nv0<*>) {
        // Reference comparison: an equal but separate lambda still produces a new wrapper.
        if (this.c === keySelector && this.d === areEquivalent) {
            return this
        }
    }
    return nv0(this, keySelector, areEquivalent)
}

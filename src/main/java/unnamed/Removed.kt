package unnamed

import kotlinx.coroutines.internal.a

/**
 * Holds a possibly null value, printed as Removed[value].
 */
class Removed(@JvmField val value: a?) {
    override fun toString(): String = "Removed[$value]"
}

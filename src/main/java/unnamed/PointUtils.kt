package unnamed

import android.graphics.Point

/**
 * 원점 (0, 0)
 */
@JvmField
val ZERO_POINT = Point()

/**
 * [android.graphics.Point]가 원점인지 여부
 */
val Point.isZero: Boolean
    get() = this == ZERO_POINT

package unnamed

import android.view.View
import android.view.ViewGroup

/** The direct children of this group, in drawing order. */
val ViewGroup.views: List<View>
    get() = (0 until childCount).map { getChildAt(it) }

/** A log tag for this object: its class's simple name. */
fun Any.simpleTag(): String = javaClass.simpleName

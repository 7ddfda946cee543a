/*
 * Property type whose setter is exposed as a Unit-returning function accessor.
 */
package unnamed

import kotlin.reflect.KFunction
import kotlin.reflect.KProperty

interface Settable<V> : KProperty<V> {
    val setter: Setter<V>

    interface Setter<V> : KProperty.Accessor<V>, KFunction<Unit>
}

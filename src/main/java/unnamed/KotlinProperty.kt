/*
 * Contract for reflecting a read-only property: a callable with a getter, accessors that link back
 * to their property, and lateinit and const flags.
 */
package unnamed

import kotlin.reflect.KCallable
import kotlin.reflect.KFunction

interface KotlinProperty<out V> : KCallable<V> {
    interface Accessor<out V> {
        val property: KotlinProperty<V>
    }

    val getter: Getter<V>

    val isLateinit: Boolean
    val isConst: Boolean

    interface Getter<out V> : Accessor<V>, KFunction<V>
}

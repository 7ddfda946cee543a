package unnamed

import kotlin.reflect.KProperty

/**
 * Adds setValue to the read-only contract so that var properties can delegate to it.
 */
@JvmDefaultWithCompatibility
interface ReadWriteProperty<in T, V> : ReadOnlyProperty<T, V> {
    override operator fun getValue(thisRef: T, property: KProperty<*>): V

    operator fun setValue(thisRef: T, property: KProperty<*>, value: V)
}

/*
 * Property delegate holding one value that subclasses can veto or observe. setValue stores the new
 * value only if beforeChange returns true, and afterChange then runs with the old and new values.
 */
package unnamed

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class ObservableValue<V>(initialValue: V) :
    ReadWriteProperty<Any?, V> {

    private var value = initialValue

    open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean = true
    open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) { }

    override fun getValue(thisRef: Any?, property: KProperty<*>): V = value
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        val oldValue = this.value
        if (beforeChange(property, oldValue, value)) {
            this.value = value
            afterChange(property, oldValue, value)
        }
    }
}

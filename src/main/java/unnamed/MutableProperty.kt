package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor

/**
 * A mutable property which has a setter.
 *
 * @param D type of the first receiver of this property
 * @param E type of the second receiver of this property
 * @param V the type of values (the last parameter type of the setter)
 */
internal class MutableProperty<D, E, V>(container: DeclarationContainer, descriptor: PropertyDescriptor) :
    MemberFunction<D, E, V>(container, descriptor), MutableProperty2 {
    /**
     * The Setter is created on first access and reused after that.
     */
    private val setterLazy: LazyProperties.LazyValue<Setter<D, E, V>> = LazyProperties.lazy { Setter(this) }

    override val setter: Setter<D, E, V> get() = setterLazy.invoke()

    fun set(receiver1: D, receiver2: E, value: V) {
        setter.call(receiver1, receiver2, value)
    }

    class Setter<D, E, V>(override val property: MutableProperty<D, E, V>) : PropertyBase.SetterBase<V>(),
        (D, E, V) -> Unit {
        /**
         * Calling the setter as a function is the same as calling property.set with both receivers
         * and the value.
         */
        override fun invoke(receiver1: D, receiver2: E, value: V) {
            property.set(receiver1, receiver2, value)
        }
    }
}

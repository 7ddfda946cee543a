/*
 * Joins ValueHolder and ValueFilter for one type and makes the value a writable property.
 */
package unnamed

interface MutableValueHolder<T> : ValueHolder<T>, ValueFilter<T> {
    override var value: T
}

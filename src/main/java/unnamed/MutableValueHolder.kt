package unnamed

interface MutableValueHolder<T> : ValueHolder<T>, MutableValueFilter<T> {
    /**
     * Redeclares value as var, so implementers must expose a setter.
     */
    override var value: T
}

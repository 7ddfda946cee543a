/*
 * Abstract buffer that exposes its capacity and backing array, and can be grown.
 */
package unnamed

abstract class BaseBuffer<ArrayType> {
    abstract fun capacity(): Int

    abstract fun array(): ArrayType

    abstract fun ensureCapacity(requiredCapacity: Int = capacity() + 1)
}

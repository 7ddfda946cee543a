/*
 * Computes a value at most once, under a lock, on first read, and returns the cached value after
 * that. Reads of the volatile field skip the lock once it holds a value. Serializing writes
 * InitializedValue, so the value is computed first.
 */
package unnamed

import java.io.Serializable

class SynchronizedLazy<T>(initializer: () -> T, lock: Any? = null) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    @Volatile
    private var _value: Any? = UninitializedValue
    /**
     * Without a given lock the instance itself is used as the monitor.
     */
    private val lock = lock ?: this

    override val value: T
        get() {
            val _v1 = _value
            if (_v1 !== UninitializedValue) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            // The value is checked again under the lock, so only the first of several racing
            // threads runs the initializer.
            return synchronized(lock) {
                val _v2 = _value
                if (_v2 !== UninitializedValue) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    // If the initializer throws, the field keeps UninitializedValue and the
                    // initializer is kept, so the next read tries again.
                    val typedValue = initializer!!()
                    _value = typedValue
                    // Clearing the initializer after success lets whatever it captured be
                    // collected.
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== UninitializedValue

    override fun toString(): String =
        if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    private fun writeReplace(): Any = InitializedValue(value)
}

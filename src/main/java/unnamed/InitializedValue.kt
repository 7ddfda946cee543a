package unnamed

import java.io.Serializable

/**
 * A Lazy whose value is fixed when it is built and never computed later.
 */
internal class InitializedValue<T>(override val value: T) : Lazy<T>, Serializable {
    override fun isInitialized(): Boolean = true
    override fun toString(): String = value.toString()
}

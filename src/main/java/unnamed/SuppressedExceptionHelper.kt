/*
 * Adds a suppressed exception through a Throwable method looked up once by reflection, and creates
 * an AesCounter as the default RandomSource; subclasses may override both.
 */
package unnamed

import java.lang.reflect.Method

open class SuppressedExceptionHelper {
    open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        // The ?. call does nothing when no matching addSuppressed was found.
        ReflectionCache.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun newStrategy(): RandomSource = AesCounter()

    // Throwable members looked up by reflection; null when the runtime does not have them
    object ReflectionCache {
        @JvmField
        val addSuppressedMethod: Method?

        @JvmField
        val getSuppressedMethod: Method?

        init {
            val throwableMethods = Throwable::class.java.methods
            // Matches only the overload whose single parameter is Throwable.
            addSuppressedMethod = throwableMethods.firstOrNull { it.name == "addSuppressed" && it.parameterTypes.single() == Throwable::class.java }
            getSuppressedMethod = throwableMethods.firstOrNull { it.name == "getSuppressed" }
        }
    }
}

/*
 * Exposes the COROUTINE_SUSPENDED marker as a static getter for JVM callers.
 */
package unnamed

internal open class CoroutineUtils : CoroutineUtilsJvm() {
    companion object {
        @JvmStatic
        internal fun getCOROUTINE_SUSPENDED(): Any = CoroutineSingletons.COROUTINE_SUSPENDED
    }
}

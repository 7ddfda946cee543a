/*
 * Exposes a coroutine's completion value as a suspending fetch of type T.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

@Suppress("unused")
open class ActiveCoroutine<T>(parentContext: CoroutineContext, active: Boolean) :
        BaseCoroutine<T>(parentContext, true, active), SuspendSource<T> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun fetchSuspend(): T {
       // The cast to erased T is unchecked, so a wrong type fails later, at the caller.
       return awaitCompletion() as T
    }
}

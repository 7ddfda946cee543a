/*
 * Resumes a suspended computation with a success or failure Result within its coroutine context.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

public interface Continuation<in T> {
    public val context: CoroutineContext

    public fun resumeWith(result: Result<T>)
}

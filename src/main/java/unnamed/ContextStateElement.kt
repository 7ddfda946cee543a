/*
 * Context element that exposes state per context and is told the old state when that state
 * changes.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

interface ContextStateElement<S> : CoroutineContext.Element {
    fun onStateChanged(context: CoroutineContext, oldState: S)

    fun getState(context: CoroutineContext): S
}

/*
 * Scope coroutine that resumes its continuation with the continuation's thread context elements
 * installed. The constructor adds UndispatchedMarker to the context when it is missing. When the
 * continuation is not intercepted by a CoroutineDispatcher, init updates the thread context,
 * restores it at once and saves the old value as per-thread state. afterResume restores and clears
 * that saved state first, then installs the parent's context, resumes, and restores it afterwards.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

internal class ThreadLocalContinuation<T>(
    context: CoroutineContext,
    uCont: Continuation<T>
) : ScopeCoroutine<T>(
    context.let { if (it[UndispatchedMarker] == null) it + UndispatchedMarker else it }, uCont
) {
    var threadLocalState = ThreadLocal<Pair<CoroutineContext, Any?>>()

    init {
        if (uCont.context[ContinuationInterceptor] !is CoroutineDispatcher) {
            val oldValue = updateThreadContext(context, null)
            restoreThreadContext(context, oldValue)
            saveThreadLocalState(context, oldValue)
        }
    }

    override fun afterResume(state: Any?) {
        val oldState = threadLocalState.get()
        if (oldState != null) {
            restoreThreadContext(oldState.first, oldState.second)
            threadLocalState.set(null)
        }
        val uResult = recoverResult(state, uCont)
        val parentCont = uCont

        val currentContext = parentCont.context
        val oldValue = updateThreadContext(currentContext, null)
        // Undispatched completion is registered only when the context had thread elements.
        val newState = if (oldValue !== NO_THREAD_ELEMENTS) {
            parentCont.updateUndispatchedCompletion(currentContext, oldValue)
        } else null
        try {
            uCont.resumeWith(uResult)
        } finally {
            // Only restore the context here when no undispatched completion took over that job
            if (newState == null || newState.clearThreadLocalState()) {
                restoreThreadContext(currentContext, oldValue)
            }
        }
    }

    // Returns true only when state was saved, and clears that state, so the caller restores the
    // context once.
    fun clearThreadLocalState(): Boolean {
        if (threadLocalState.get() == null) {
            return false
        }
        threadLocalState.set(null)
        return true
    }

    fun saveThreadLocalState(context: CoroutineContext, state: Any?) {
        threadLocalState.set(context to state)
    }
}

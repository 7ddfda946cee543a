/*
 * Saves and restores per-thread state for each ThreadContextElement in a coroutine context.
 * countThreadElements folds the context to 0, to the single element itself, or to a count.
 * updateThreadContext turns that into NO_THREAD_ELEMENTS, that element's own saved state, or a
 * ThreadState filled by updating each element in turn. restoreThreadContext undoes whichever of
 * these it receives.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

@JvmField
internal val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS")

internal fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // A non-null oldState is a count or element computed earlier, which skips the fold.
    val countOrElement = oldState ?: countThreadElements(context)
    @Suppress("UNCHECKED_CAST")
    return when {
        countOrElement === 0 -> NO_THREAD_ELEMENTS
        countOrElement is Int -> context.fold(
            ThreadState(context, countOrElement), threadStateUpdater
        )
        else -> (countOrElement as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}

internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    // restore thread context
    if (oldState === NO_THREAD_ELEMENTS) return
    if (oldState is ThreadState) {
        oldState.restore(context)
    } else {
        @Suppress("UNCHECKED_CAST")
        val element = context.fold(null, threadElementFinder)
                as ThreadContextElement<Any?>
        element.restoreThreadContext(context, oldState)
    }
}

internal fun countThreadElements(context: CoroutineContext): Any =
    context.fold(0, countAccumulator)!!

/**
 * The first element turns 0 into the element itself. A second turns that element into 1 + 1 = 2,
 * and each later one adds 1, so three elements give 3.
 */
private val countAccumulator = { count: Any?, element: CoroutineContext.Element ->
    if (element is ThreadContextElement<*>) (count as? Int ?: 1).let { if (it != 0) it + 1 else element } else count
}

private val threadElementFinder = { found: ThreadContextElement<*>?, element: CoroutineContext.Element ->
    found ?: (element as? ThreadContextElement<*>)
}

private val threadStateUpdater = { stack: ThreadState, element: CoroutineContext.Element ->
    if (element is ThreadContextElement<*>)
        stack.append(element, element.updateThreadContext(stack.context))
    stack
}

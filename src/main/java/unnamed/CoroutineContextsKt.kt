package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers

/**
 * Copyable elements from appendContext are always copied for the child. Unmatched ones from
 * originalContext are copied only when isNewCoroutine is true.
 */
internal fun mergeContexts(originalContext: CoroutineContext, appendContext: CoroutineContext, isNewCoroutine: Boolean): CoroutineContext {
    val hasElementsLeft = originalContext.hasPreservableElements()
    val hasElementsRight = appendContext.hasPreservableElements()
    // Neither side has copyable elements: a plain plus is enough
    if (!hasElementsLeft && !hasElementsRight) {
        return originalContext + appendContext
    }
    /*
     * Fold the original context. A copyable element that also occurs in the append context is
     * merged with its counterpart, which is then removed from the append context.
     */
    var appendRef: CoroutineContext = appendContext
    val folded = originalContext.fold<CoroutineContext>(EmptyCoroutineContext) { ff, b ->
        when (b) {
            is CopyableElement -> { // Will be overridden. Find the override and perform copy
                val d = appendRef[b.key]
                if (d == null) {
                    ff + (if (isNewCoroutine) b.copyForChild() else b)
                } else {
                    // The key is removed so the final plus does not put the unmerged counterpart
                    // back over the merged element.
                    appendRef = appendRef.minusKey(b.key)
                    ff + b.mergeForChild(d)
                }
            }
            else -> ff + b // Catch all
        }
    }
    // Copy the copyable elements left in the append context
    if (hasElementsRight) {
        appendRef = appendRef.fold<CoroutineContext>(EmptyCoroutineContext) { ff, b ->
            if (b is CopyableElement) ff + b.copyForChild() else ff + b
        }
    }
    // On a key clash plus keeps the right side, so elements left in appendRef override the folded
    // ones.
    return folded + appendRef
}

/**
 * This is false for an empty context.
 */
internal fun CoroutineContext.hasPreservableElements(): Boolean =
    fold(false) { ff, b -> ff || b is CopyableElement }

/*
 * Walks up the caller frames to the nearest ThreadLocalContinuation; stops at a CoroutineMarker.
 */
internal tailrec fun CoroutineStackFrame2.findCallerStackFrame(): ThreadLocalContinuation<*>? {
    // The walk returns null at a CoroutineMarker or when the caller chain ends.
    if (this is CoroutineMarker) return null
    val next = callerFrame ?: return null
    if (next is ThreadLocalContinuation<*>) return next
    return next.findCallerStackFrame()
}

internal fun CoroutineScopeHolder.newCoroutineContext(context: CoroutineContext): CoroutineContext {
    val combined = mergeContexts(coroutineContext, context, true)
    // Dispatchers.Default is added only when no interceptor is present, so an explicit dispatcher
    // is kept.
    return if (combined !== Dispatchers.Default && combined[ContinuationInterceptor] == null)
        combined + Dispatchers.Default else combined
}

/*
 * Saves the thread state in the caller ThreadLocalContinuation, if the context carries the marker,
 * and returns that continuation
 */
internal fun Continuation<*>.updateThreadContext(context: CoroutineContext, oldValue: Any?): ThreadLocalContinuation<*>? {
    if (this !is CoroutineStackFrame2) return null
    // Without ThreadStateMarker nothing is saved and null is returned.
    if (context[ThreadStateMarker] == null) return null

    val stackFrame = findCallerStackFrame()
    stackFrame?.saveThreadLocalState(context, oldValue)
    return stackFrame
}

public fun CoroutineContext.getCoroutineName(): String? = null

internal fun CoroutineContext.plusPreserved(addedContext: CoroutineContext): CoroutineContext {
    // With no copyable elements to add, a plain plus gives the same result.
    if (!addedContext.hasPreservableElements()) return this + addedContext
    return mergeContexts(this, addedContext, false)
}

/*
 * Wraps a continuation in a cancellable one and attaches cancellation handlers. A delegate that is
 * a CoroutineStackFrame may reuse its existing continuation, while any other delegate always gets
 * a new one in plain cancellable mode.
 */
package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode

internal fun <T> getOrCreateCancellable(delegate: Continuation<T>): CancellableContinuationImpl<T> {
    if (delegate !is CoroutineStackFrame)
        return CancellableContinuationImpl(delegate, MODE_CANCELLABLE)

    // The delegate's reusable continuation is kept only while isReusable holds; otherwise a new
    // one is made in reusable mode, so the next call can pick it up.
    return delegate.reusableCancellable()?.takeIf(CancellableContinuationImpl<T>::isReusable)
            ?: CancellableContinuationImpl(delegate, MODE_CANCELLABLE_REUSABLE)
}

internal fun CancellableContinuation<*>.disposeOnCancellation(handle: DisposableHandle) {
    invokeOnCancellation(DisposeOnCancel(handle))
}

internal fun CancellableContinuation<*>.attachCancelNode(node: LockFreeLinkedListNode) {
    invokeOnCancellation(ResumeOnCancel(node))
}

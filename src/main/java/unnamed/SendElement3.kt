/*
 * Send element that, when cancelled, gives its undelivered value and the continuation's context to
 * onUndeliveredElement; resuming behaves the same as in SendElement2.
 */
package unnamed

import kotlinx.coroutines.CancellableContinuation

class SendElement3<E>(
    value: E,
    continuation: CancellableContinuation<Unit>,
    @JvmField val onUndeliveredElement: Function1<E, Unit>
) : SendElement2<E>(value, continuation) {

    override fun tryResumeSend(): Boolean {
        if (!super.tryResumeSend()) return false
        return true
    }

    override fun onCancelled() {
        onUndeliveredElement.notifyUndelivered(value, continuation.context)
    }
}

/*
 * Pending send that holds a value and a suspended sender. prepareResume tries to resume the
 * sender, complete finishes that resume, and resumeWithClosed fails the sender with the closed
 * channel's send exception.
 */
package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode.PrepareOp
import kotlin.coroutines.resumeWithException

open class SendElement2<E>(
    override val value: E,
    private val continuation: ResumableContinuation<Unit>
) : SendOperation<E>() {
    override fun prepareResume(otherOp: PrepareOp?): Symbol? =
        if (continuation.tryResume(Unit, null) == null) null else ResumeTokens.resumeToken

    override fun complete() = continuation.completeResume(ResumeTokens.resumeToken)
    override fun resumeWithClosed(closed: Closed<*>) = continuation.resumeWithException(closed.sendException)

    override fun toString(): String = "$classSimpleName@$hexAddress($value)"
}

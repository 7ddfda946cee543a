/*
 * A Continuation wrapper that passes every result to the wrapped continuation unchanged but
 * reports its own context. For stack walking, it links to the wrapped frame and adds no element of
 * its own.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

class ResumeDelegate<T>(
    private val uCont: Continuation<T>,
    override val context: CoroutineContext
) : Continuation<T>, CoroutineStackFrame {

    override val callerFrame: CoroutineStackFrame?
        get() = uCont as? CoroutineStackFrame

    override fun getStackTraceElement(): StackTraceElement? = null

    override fun resumeWith(result: Result<T>) = uCont.resumeWith(result)
}

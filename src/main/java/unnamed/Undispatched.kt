package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Runs this block right away in the current thread with the context of [completion] installed,
 * and resumes [completion] with its result unless the block suspends.
 */
public fun <R, T> (suspend R.() -> T).startCoroutineUndispatched(
    receiver: R, completion: Continuation<T>) {
    startDirect(completion) { actualCompletion ->
        val context = completion.context
        // Installs the context's thread-local elements for the synchronous part of the block; they
        // are restored even if it throws.
        val holder = ThreadContextElement.updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            ThreadContextElement.restoreThreadContext(context, holder)
        }
    }
}

private inline fun <T> startDirect(completion: Continuation<T>, startBlock: (Continuation<T>) -> Any?) {
    val actualCompletion = probeCoroutineCreated(completion)
    val result = try {
        startBlock(actualCompletion)
    } catch (e: Throwable) {
        actualCompletion.resumeWithException(e)
        return
    }
    // A suspended block resumes the completion itself later, so only a direct result is delivered
    // here.
    if (result !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resume(result as T)
    }
}

/**
 * Runs [block] in place and tries to complete this coroutine with its result.
 * Returns [COROUTINE_SUSPENDED] while the final result is not available yet.
 */
internal fun <T, R> ResumeContinuation<T>.undispatchedCall(
    receiver: R,
    block: suspend R.() -> T
): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        // Wrapping the exception lets a failure go through tryResume the same way a normal result
        // does.
        Failure(e)
    }
    return when {
        result === COROUTINE_SUSPENDED -> COROUTINE_SUSPENDED
        else -> {
            val state = tryResume(result)
            when {
                // The coroutine is not final yet, so the caller sees a suspension and receives the
                // outcome later.
                state === ResumeState.PENDING -> COROUTINE_SUSPENDED
                // A final failure is rethrown to the caller instead of being returned as a value.
                state is Failure -> throw state.exception
                else -> ResumeState.unwrap(state)
            }
        }
    }
}

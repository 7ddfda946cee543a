/*
 * Resumes the continuation when the job ends: a Failure state resumes with its exception, and any
 * other state resumes with its unboxed value.
 */
package unnamed

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ContinuationResumer<T>(private val continuation: CancellableContinuationImpl<T>) : JobHandle() {
    override fun resumeOnCancel(cause: Throwable) {
        when (val state = job.state) {
            is Failure -> continuation.resumeWithException(state.exception)
            else -> continuation.resume(state.unboxState() as T)
        }
    }
}

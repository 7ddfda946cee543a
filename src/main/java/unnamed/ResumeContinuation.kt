/*
 * Wraps a caller's Continuation and passes completion states back to it through q90.a. It reports
 * that continuation as callerFrame when it is an of0.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

open class ResumeContinuation<T>(context: CoroutineContext, @JvmField val continuation: Continuation<T>)
	: c0<T>(context, true, true), of0 {

	val parentJob: o12?
		get() = a0()?.parent

	final override val callerFrame: of0?
		get() = continuation as? of0

	final override fun h0(): Boolean = true

	override fun E(state: Any?) = eu0.c(ez1.b(continuation), q90.a(state, continuation))

	/**
	 * Resumes the wrapped continuation directly, without going through eu0.c.
	 */
	override fun I0(state: Any?) = continuation
			.resumeWith(q90.a(state, continuation))
}

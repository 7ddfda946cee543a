/*
 * Starts a suspend receiver-lambda right away through its context's interceptor, resuming it with
 * Unit and sending its result to completion.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resume

fun <R, T> (suspend R.() -> T).startCoroutine(
    receiver: R,
    completion: Continuation<T>
) {
    createCoroutineUnintercepted(receiver, completion)
        .intercepted()
        .resume(Unit)
}

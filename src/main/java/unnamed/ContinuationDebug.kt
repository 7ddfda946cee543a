/*
 * Unchecked continuation cast, plus resume and suspend probes with empty bodies.
 */
package unnamed

public fun <T> asCompletion(completion: Continuation<in T>): Continuation<T> =
            (completion as Continuation<T>)

public fun probeCoroutineResumed(frame: Continuation<*>) {}

public fun probeCoroutineSuspended(frame: Continuation<*>) {}

package unnamed

/**
 * Unchecked cast of the same object; no wrapper is created.
 */
public fun <T> asCompletion(completion: we0<in T>): we0<T> =
            (completion as we0<T>)

public fun probeCoroutineResumed(frame: we0<*>) {}

public fun probeCoroutineSuspended(frame: we0<*>) {}

/*
 * Builds a CancellationException with both a message and a cause, attaching the cause through
 * initCause.
 */
package unnamed

import java.util.concurrent.CancellationException

internal fun createCancellationException(message: String?, cause: Throwable?): CancellationException {
    val cancellation = CancellationException(message)
    cancellation.initCause(cause)

    return cancellation
}

/*
 * Closes a possibly null resource without letting a close failure hide an earlier exception.
 */
package unnamed

import java.io.Closeable

internal fun Closeable?.closeFinally(cause: Throwable?) = when {
    this == null -> {
    }
    cause == null -> close()
    else ->
        try {
            close()
        } catch (closeException: Throwable) {
            // The earlier exception stays the one that propagates; the close failure is only
            // recorded on it as suppressed.
            cause.addSuppressed(closeException)
        }
}

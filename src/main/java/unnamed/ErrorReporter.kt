package unnamed

import java.util.concurrent.CancellationException

/**
 * Cancels a channel whose consumer failed ([reportError]): the failure itself when it is a
 * CancellationException, else a CancellationException caused by it.
 */
object ErrorReporter {
    fun report(channel: ReceiveChannel<*>, e: Throwable?) {
        channel.cancel(e as? CancellationException ?: CancellationException("Channel was consumed, consumer had failed").apply { initCause(e) })
    }
}

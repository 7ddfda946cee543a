/*
 * Timeout hook for one socket. When the deadline passes, timedOut closes the socket so blocked I/O
 * is aborted. newTimeoutException reports the timeout as a SocketTimeoutException that chains any
 * given cause.
 */
package unnamed

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

internal class SocketTimeout(private val socket: Socket) : hl() {

    override fun newTimeoutException(cause: IOException?): IOException {
        val ioe = SocketTimeoutException("timeout")
        if (cause != null) {
            ioe.initCause(cause)
        }
        return ioe
    }

    override fun timedOut() {
        try {
            socket.close()
        } catch (e: Exception) {
            Logging.logger().log(Level.WARNING, "Failed to close timed out socket " + socket, e)
        } catch (e: AssertionError) {
            // An AssertionError is only logged when s83.e accepts it; otherwise it propagates to
            // the caller.
            if (s83.e(e)) {
                Logging.logger().log(Level.WARNING,
                        "Failed to close timed out socket " + socket, e)
            } else {
                throw e
            }
        }

    }
}

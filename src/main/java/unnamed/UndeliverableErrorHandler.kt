/*
 * Handles errors reported to the global RxJava error hook that RxErrorHandler installs. When
 * AppHelper.isEnabled() returns true, every error is rethrown. Otherwise UndeliverableException,
 * IOException, SocketException and InterruptedException are dropped. NullPointerException,
 * IllegalArgumentException and IllegalStateException go straight to the current thread's uncaught
 * exception handler. Anything else is only logged as a warning.
 */
package unnamed

import io.reactivex.exceptions.UndeliverableException
import java.io.IOException
import java.net.SocketException

internal class UndeliverableErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (AppHelper.isEnabled()) {
            throw error
        }
        when (error) {
            is UndeliverableException -> {
            } // ignored
            is IOException, is SocketException -> {
            } // ignored
            is InterruptedException -> {
            } // ignored
            is NullPointerException, is IllegalArgumentException ->
                Thread
                    .currentThread()
                    .uncaughtExceptionHandler
                    .uncaughtException(
                        Thread.currentThread(),
                        error
                    )
            is IllegalStateException ->
                Thread
                    .currentThread()
                    .uncaughtExceptionHandler
                    .uncaughtException(
                        Thread.currentThread(),
                        error
                    )
            else ->
                Logger3.warn(
                    RxErrorHandler.tag,
                    "Undeliverable exception received, not sure what to do, %s",
                    error
                )
        }
    }
}

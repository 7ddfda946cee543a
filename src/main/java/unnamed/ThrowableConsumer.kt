/*
 * Base type for error callbacks that subclasses complete via handleError.
 */
package unnamed

abstract class ThrowableConsumer : (Throwable) -> Unit {

    abstract fun handleError(throwable: Throwable)
}

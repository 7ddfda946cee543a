/*
 * Error callback that discards every throwable it receives, doing nothing.
 */
package unnamed

internal val IgnoreErrorHandler: (Throwable) -> Unit = {}

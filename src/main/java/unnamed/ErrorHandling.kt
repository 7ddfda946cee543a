/*
 * Lets any receive channel pass a throwable, possibly null, to ErrorReporter.
 */
package unnamed

fun ReceiveChannel<*>.reportError(e: Throwable?) = ErrorReporter.report(this, e)

/*
 * Drops any fetchRemote error, which leaves the cached configs unchanged.
 */
package unnamed

object IgnoreErrorConsumer : (Throwable) -> Unit by { error ->
}

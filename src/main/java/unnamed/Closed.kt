package unnamed

/**
 * The token of a closed channel that [SendOperation.resumeSendClosed] receives, with the cause it was closed with
 * (null for a normal close). Declared nowhere in the first commit; the library's channels.Closed is internal.
 */
class Closed<in E>(@JvmField val closeCause: Throwable?)

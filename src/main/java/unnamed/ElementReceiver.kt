package unnamed

/**
 * A waiting receiver that a channel offers its elements to, as [SendElement] implements it (declared nowhere in
 * the first commit; the library's ReceiveOrClosed is internal): [getSentinel] is the token an offer to it returns.
 */
interface ElementReceiver<in E> {
    fun getSentinel(): Symbol
}

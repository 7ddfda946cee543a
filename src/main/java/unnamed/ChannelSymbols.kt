package unnamed

/**
 * The marker tokens of the channel copies (declared nowhere in the first commit; the library's channel symbols
 * are internal): [SENTINEL] is what [SendElement.getSentinel] returns for an offer it takes.
 */
object ChannelSymbols {
    @JvmField
    val SENTINEL = Symbol("SENTINEL")
}

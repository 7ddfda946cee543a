package unnamed

internal abstract class SendElement<in E> : kotlinx.coroutines.internal.a(), ElementReceiver<E> {
    override fun getSentinel(): Symbol { return ChannelSymbols.SENTINEL }

    /**
     * The default of null means no handler runs for an undelivered value.
     */
    open fun undeliveredHandler(value: E): Function1<Throwable, Unit>? = null

    abstract fun onClosed(closed: ClosedToken<*>)
}

package unnamed

/**
 * A handle that does nothing when disposed and has no parent.
 */
public object NonDisposableHandle : lv0, t40 {
    override val parent: o12? get() = null
    /**
     * Disposing does nothing, so calling it any number of times is harmless.
     */
    override fun dispose() {}
    /**
     * Returns false for every cause.
     */
    override fun b(cause: Throwable): Boolean = false
    override fun toString(): String = "NonDisposableHandle"
}

package unnamed

internal class DisposeOnCancel(val handle: DisposableHandle) : BaseItem() {
    override fun handleError(e: Throwable) = handle.dispose()
    override fun invoke(o: Any?) = handleError(o as Throwable)
    override fun toString(): String = "DisposeOnCancel[$handle]"
}

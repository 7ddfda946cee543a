/*
 * Cancellation handler that disposes its handle whenever it is invoked, ignoring the cause.
 */
package unnamed

import kotlinx.coroutines.DisposableHandle

internal class DisposeOnCancel(val handle: DisposableHandle) : BaseItem() {
    override fun handleError(e: Throwable) = handle.dispose()
    override fun invoke(o: Throwable) = handleError(o)
    override fun toString(): String = "DisposeOnCancel[$handle]"
}

/*
 * Adapts a coroutine dispatcher to Executor; dispatcher must be assigned before execute or
 * toString, or the lateinit access throws.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import java.util.concurrent.Executor
import kotlin.coroutines.EmptyCoroutineContext

internal class DispatcherExecutor : Executor {
    lateinit var dispatcher: CoroutineDispatcher

    override fun execute(command: Runnable) {
        dispatcher.dispatch(EmptyCoroutineContext, command)
    }

    override fun toString(): String = dispatcher.toString()
}

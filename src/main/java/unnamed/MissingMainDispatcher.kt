package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * The Main dispatcher [MainDispatcherFallback] hands out when no module provides one or its factory failed
 * (declared nowhere in the first commit; the library's MissingMainDispatcher is private): every use of it throws,
 * telling what is missing or, with the [cause], why the module failed to initialize.
 */
class MissingMainDispatcher(
    private val cause: Throwable?,
    private val errorHint: String? = null
) : MainCoroutineDispatcher() {
    override val immediate: MainCoroutineDispatcher get() = this

    override fun isDispatchNeeded(context: CoroutineContext): Boolean = missing()

    override fun dispatch(context: CoroutineContext, block: Runnable) = missing()

    private fun missing(): Nothing {
        if (cause == null) {
            error(
                "Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, " +
                    "e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'"
            )
        }
        throw IllegalStateException(
            "Module with the Main dispatcher had failed to initialize" + (errorHint?.let { ". $it" } ?: ""), cause
        )
    }

    override fun toString(): String = "Dispatchers.Main[missing${if (cause != null) ", cause=$cause" else ""}]"
}

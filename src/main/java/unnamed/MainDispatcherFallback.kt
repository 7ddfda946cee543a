/*
 * Builds the Main coroutine dispatcher from a factory. When creation throws, it returns a
 * MissingMainDispatcher carrying the cause and the factory's hint instead of failing at once.
 * hasFailed tests whether a dispatcher's immediate form is that type. Because enabled is the
 * constant true, toFallbackError returns the placeholder in every call.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.internal.MainDispatcherFactory

object MainDispatcherFallback {
    internal const val enabled: Boolean = true

    /**
     * runCatching catches any Throwable from createDispatcher, errors included, and passes it on
     * as the cause.
     */
    internal fun createWithFallback(
        factory: MainDispatcherFactory,
        factories: List<MainDispatcherFactory>,
    ): MainCoroutineDispatcher =
        runCatching {
            factory.createDispatcher(factories)
        }.getOrElse { cause ->
            toFallbackError(cause = cause, errorHint = factory.hintOnError())
        }

    internal fun hasFailed(dispatcher: MainCoroutineDispatcher): Boolean {
        val immediate = dispatcher.immediate

        return immediate is MissingMainDispatcher
    }

    fun toFallbackError(
        cause: kotlin.Throwable? = null,
        errorHint: kotlin.String? = null,
    ): MissingMainDispatcher =
        if (enabled) {
            MissingMainDispatcher(cause = cause, errorHint = errorHint)
        } else {
            // Rethrows the cause if there is one. Otherwise error() throws IllegalStateException
            // with the message below.
            cause?.let { throw it } ?: missingMainDispatcher()
        }

    private fun missingMainDispatcher(): Nothing =
        error(
            "Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, " +
                "e.g. 'kotlinx-coroutines-android' " +
                "and ensure it has the same version as 'kotlinx-coroutines-core'",
        )
}

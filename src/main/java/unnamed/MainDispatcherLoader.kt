@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import java.util.ServiceLoader
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.internal.MainDispatcherFactory

/**
 * Loads the main dispatcher from the factory with the highest load priority,
 * falling back to a missing dispatcher when none can be created.
 */
public object MainDispatcherLoader {

    /**
     * Defaults to the fast loader; setting the property to false uses java.util.ServiceLoader.
     */
    private val FAST_SERVICE_LOADER_ENABLED = getBooleanOrDefault("kotlinx.coroutines.fast.service.loader", true)

    @JvmField
    val dispatcher: MainCoroutineDispatcher = loadMainDispatcher()

    private fun loadMainDispatcher(): MainCoroutineDispatcher {
        return try {
            val factories = if (FAST_SERVICE_LOADER_ENABLED) {
                FastServiceLoader.loadMainDispatcherFactory()
            } else {
                ServiceLoader.load(
                    MainDispatcherFactory::class.java,
                    MainDispatcherFactory::class.java.classLoader
                ).iterator().asSequence().toList()
            }
            // Highest loadPriority wins and receives the full factory list; no factory or a null
            // result yields a missing dispatcher.
            factories.maxByOrNull { it.loadPriority }?.let { MainDispatcherFallback.createWithFallback(it, factories) }
                ?: MainDispatcherFallback.toFallbackError()
        } catch (e: Throwable) {
            // Service loader can throw an exception as well
            MainDispatcherFallback.toFallbackError(e)
        }
    }
}

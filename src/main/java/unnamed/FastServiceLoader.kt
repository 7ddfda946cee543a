package unnamed

import java.util.ServiceLoader
import kotlinx.coroutines.internal.MainDispatcherFactory

/**
 * Finds the Main dispatcher factories for [MainDispatcherLoader] without scanning the class path (declared nowhere
 * in the first commit; the library's FastServiceLoader is internal): it creates the Android and test factories by
 * their class names, and uses java.util.ServiceLoader only when that fails.
 */
@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
internal object FastServiceLoader {
    private val FACTORY_CLASSES = listOf(
        "kotlinx.coroutines.android.AndroidDispatcherFactory",
        "kotlinx.coroutines.test.internal.TestMainDispatcherFactory"
    )

    fun loadMainDispatcherFactory(): List<MainDispatcherFactory> {
        val service = MainDispatcherFactory::class.java
        return try {
            FACTORY_CLASSES.mapNotNull { createInstanceOf(service, it) }
        } catch (e: Throwable) {
            ServiceLoader.load(service, service.classLoader).toList()
        }
    }

    /** A new instance of the named class, or null when it is not on the class path. */
    private fun <S> createInstanceOf(service: Class<S>, className: String): S? =
        try {
            service.cast(Class.forName(className, true, service.classLoader).getDeclaredConstructor().newInstance())
        } catch (e: ClassNotFoundException) {
            null
        }
}

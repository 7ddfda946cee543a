/*
 * Caches RuntimeModuleData per class loader behind weak references, so values that have been
 * garbage-collected are dropped and rebuilt on the next request.
 */
package unnamed

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.RuntimeModuleData
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt

private val moduleDataCache: ConcurrentMap<ClassLoaderRef, WeakReference<RuntimeModuleData>> =
    ConcurrentHashMap()

internal fun Class<*>.moduleDataFor(): RuntimeModuleData {
    val actualClassLoader = ReflectClassUtilKt.getSafeClassLoader(this)
    val classLoaderRef = ClassLoaderRef(actualClassLoader)
    // Fast path: returns a live cached value. A cleared reference is removed only if it is still
    // the mapped one, so an entry another thread just stored survives.
    moduleDataCache[classLoaderRef]?.let { reference ->
        val value = reference.get()
        if (value != null) {
            return value
        } else {
            moduleDataCache.remove(classLoaderRef, reference)
        }
    }

    val newValue = (RuntimeModuleData.Companion).create(actualClassLoader)

    try {
        // putIfAbsent keeps whichever value was stored first; a stale entry found here is removed
        // and the insert is retried.
        while (true) {
            val reference = moduleDataCache.putIfAbsent(classLoaderRef, WeakReference(newValue))
            if (reference == null) {
                return newValue
            }

            val value = reference.get()
            if (value != null) {
                return value
            } else {
                moduleDataCache.remove(classLoaderRef, reference)
            }
        }
    } finally {
        classLoaderRef.classLoader = null
    }
}

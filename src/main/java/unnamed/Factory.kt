/*
 * Describes an identified, named factory that builds a MainDispatcher from the full factory list
 * and may throw reflection exceptions.
 */
package unnamed

import java.lang.reflect.InvocationTargetException

interface Factory {
    val id: Int
    val name: String

    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun createInstance(allFactories: List<Factory>): MainDispatcher
}

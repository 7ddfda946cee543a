package unnamed

import java.lang.reflect.Type

/**
 * Supplies a reflected Type, which unlike Class can carry generic arguments.
 */
interface TypeProvider : d62 {
    val type: Type
}

package unnamed

import java.lang.reflect.Type
import kotlin.reflect.KType

/**
 * Supplies a reflected Type, which unlike Class can carry generic arguments.
 */
interface TypeProvider : KType {
    val type: Type
}

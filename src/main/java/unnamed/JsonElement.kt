/*
 * Renders arrays and objects as JSON text, primitives as their plain value, and anything else as
 * empty.
 */
package unnamed

import com.google.gson.JsonElement

fun JsonElement.toJsonString(): String = 
    when {
        isJsonArray     -> asJsonArray.toString()
        isJsonObject    -> asJsonObject.toString()
        isJsonPrimitive -> asString
        else            -> ""
    }

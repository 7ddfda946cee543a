/*
 * Turns a Gson array into a list of objects by converting it to JSON text and parsing that text
 * back.
 */
package unnamed

import com.google.gson.JsonArray
import com.google.gson.JsonObject

object JsonArrayToList : (JsonArray) -> List<JsonObject> by { array ->
    AuthSdk.gson.fromJson(array.toString(), Array<JsonObject>::class.java).toList()
}

/*
 * Converts the asset's org.json array into Gson objects by serializing it to text and parsing it
 * with AuthSdk.gson.
 */
package unnamed

import com.google.gson.JsonObject
import org.json.JSONArray

object JsonArrayParser : (JSONArray) -> List<JsonObject> by { json ->
    AuthSdk.gson.fromJson(json.toString(), Array<JsonObject>::class.java).toList()
}

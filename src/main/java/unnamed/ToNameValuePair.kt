/*
 * Maps a config object to its name string and the toJsonString text of its value.
 */
package unnamed

import com.google.gson.JsonObject

object ToNameValuePair : (JsonObject) -> Pair<String, String> by { e ->
    Pair(e.get("name").asString, e.get("value").toJsonString())
}

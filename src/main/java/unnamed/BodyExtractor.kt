/*
 * Pulls the body array out of a fetched config response for fetchRemote.
 */
package unnamed

import com.google.gson.JsonArray
import com.google.gson.JsonObject

object BodyExtractor : (JsonObject) -> JsonArray by { json ->
    json.getAsJsonArray("body")
}

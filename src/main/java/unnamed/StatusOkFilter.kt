/*
 * Passes a response only when options.status_code equals 200, so other responses store nothing.
 */
package unnamed

import com.google.gson.JsonObject

object StatusOkFilter : (JsonObject) -> Boolean by { json ->
    json.getAsJsonObject("options").get("status_code").asInt == 200
}

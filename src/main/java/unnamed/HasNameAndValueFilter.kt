/*
 * Keeps only JSON objects that carry both name and value, before ToNameValuePair reads them.
 */
package unnamed

import com.google.gson.JsonObject

object HasNameAndValueFilter : (JsonObject) -> Boolean by { json ->
    json.has("name") && json.has("value")
}

package unnamed

import com.google.gson.JsonObject

/**
 * Drops entries lacking either key, so the later get calls find both.
 */
object HasNameAndValueFilter : (JsonObject) -> Boolean by { obj ->
    obj.has("name") && obj.has("value")
}

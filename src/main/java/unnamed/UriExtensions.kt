/*
 * Collects a Uri's query parameters into a map, storing a missing value as an empty string.
 */
package unnamed

import android.net.Uri

fun Uri.queryParametersMap(): Map<String, String> {
    val map = HashMap<String, String>()
    queryParameterNames.forEach {
        // A name repeated in the query keeps only its first value.
        val value = getQueryParameter(it) ?: ""
        map[it] = value
    }
    return map
}

fun Uri.queryMap() = queryParametersMap()

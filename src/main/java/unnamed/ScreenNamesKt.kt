/*
 * Builds a screen name from a class's simple name, with listed suffixes removed and the result
 * snake-cased.
 */
package unnamed

import android.app.Activity

fun Activity.screenName(): String {
    return prefixedName("", this, "Activity", "Fragment", "View")
}

fun Activity.prefixedName(origin: String, instance: Any, vararg args: String): String {
    var result = origin
    // On any exception, the partly built result is returned.
    try {
        result += if (result.isNotEmpty()) "_" else ""
        var simpleName = instance.javaClass.simpleName
        args.forEach { simpleName = simpleName.replace(it, "") }
        result += simpleName.toSnakeCase()
    } catch (e: Exception) {

    }
    return result
}

/*
 * Top-level functions, each forwarding its arguments unchanged to a matching function on d05 or
 * e05 and returning its result.
 */
package unnamed

fun getDefaultInt() = d05.a()

internal fun getIntOrDefault(key: String, defaultValue: Int, start: Int, end: Int) = e05.a(key, defaultValue, start, end)

fun getLongOrDefault(key: String, defaultValue: Long, start: Long, end: Long) = e05.b(key, defaultValue, start, end)

fun getStringOrDefault(key: String): String? = d05.b(key)

fun getBooleanOrDefault(key: String, def : Boolean): Boolean = e05.c(key, def)

/*
 * Top-level functions, each forwarding its arguments unchanged to a matching function on
 * SystemProps and returning its result.
 */
package unnamed

fun getDefaultInt() = SystemProps.availableProcessors()

internal fun getIntOrDefault(key: String, defaultValue: Int, start: Int, end: Int) = SystemProps.getInt(key, defaultValue, start, end)

fun getLongOrDefault(key: String, defaultValue: Long, start: Long, end: Long) = SystemProps.getLong(key, defaultValue, start, end)

fun getStringOrDefault(key: String): String? = SystemProps.get(key)

fun getBooleanOrDefault(key: String, def : Boolean): Boolean = SystemProps.getBoolean(key, def)

package unnamed

/**
 * Reads the JVM's system properties for [getIntOrDefault] and the other readers of RemoteConfigKt (declared
 * nowhere in the first commit, which names it by the obfuscated d05/e05; the library's systemProp readers are
 * internal). A missing property gives the default; a value that does not parse or lies outside its range throws.
 */
object SystemProps {
    fun availableProcessors(): Int = Runtime.getRuntime().availableProcessors()

    fun get(key: String): String? =
        try {
            System.getProperty(key)
        } catch (e: SecurityException) {
            null
        }

    fun getInt(key: String, defaultValue: Int, start: Int, end: Int): Int =
        getLong(key, defaultValue.toLong(), start.toLong(), end.toLong()).toInt()

    fun getLong(key: String, defaultValue: Long, start: Long, end: Long): Long {
        val value = get(key) ?: return defaultValue
        val parsed = value.toLongOrNull() ?: error("System property '$key' has unrecognized value '$value'")
        if (parsed !in start..end) error("System property '$key' should be in range $start..$end, but is '$parsed'")
        return parsed
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = get(key)?.toBoolean() ?: defaultValue
}

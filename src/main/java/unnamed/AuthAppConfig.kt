/*
 * Binds a String setting named key to AuthPreference storage. Every construction assigns default
 * through the delegate. Equality and hashing use only key and default, never the current value.
 */
package unnamed

class AuthAppConfig(
    var key: String,
    var default: String
) {
    var value by AuthPreference<String>(key, default) // 마지막에 저장된 값이 저장됨 or default 값을 저장함

    init {
        // Runs on every construction, so whatever the delegate held for key is replaced by
        // default.
        value = default
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthAppConfig) return false
        if (key != other.key) return false
        if (default != other.default) return false
        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + default.hashCode()
        return result
    }

    override fun toString(): String {
        return "AuthAppConfigManagerData(key=$key, default=$default)"
    }

}

/*
 * String helpers for snake case conversion, CryptoHelper delegation, email matching, tags and MD5
 * hex digests.
 */
package unnamed

import android.util.Patterns
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Locale

/**
 * "userId" becomes "user_id", and a run of capitals stays together, so "getURL" becomes "get_url".
 */
fun String.toSnakeCase(): String = replace("([a-z])([A-Z]+)".toRegex(), "$1_$2").lowercase(Locale.ROOT)

fun String.generateKey(): String {
    return CryptoHelper.createKey(this)
}

fun String.decrypt(): String {
    return CryptoHelper.decryptMsg(this)
}

fun String.encrypt(): String {
    return CryptoHelper.encryptMsg(this)
}

fun String.isEmailAddress(): Boolean {
    return Patterns.EMAIL_ADDRESS.matcher(this).matches()
}

fun getTag(cls: Class<*>): String = buildTag(cls.simpleName)
/**
 * Names longer than 60 characters keep only their first 59 after the prefix.
 */
fun buildTag(name: String) = if (name.length > 60) "@@@@${name.substring(0, 59)}" else "@@@@$name"

fun String.md5(): String {
    val md = MessageDigest.getInstance("MD5")
    // Padded to 32 hex digits because BigInteger drops leading zeros.
    return BigInteger(1, md.digest(toByteArray())).toString(16).padStart(32, '0')
}

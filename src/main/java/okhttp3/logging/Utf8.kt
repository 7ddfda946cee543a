/*
 * Reports whether the receiver looks like text. It samples at most 64 bytes and checks at most 16
 * code points, returning false on a non-whitespace ISO control character or on EOFException.
 */
package okhttp3.logging

import java.io.EOFException
import unnamed.lw

internal fun lw.isProbablyUtf8(): Boolean {
    try {
        val prefix = lw()
        val byteCount = size().coerceAtMost(64L)
        h(prefix, 0L, byteCount)
        for (i in 0 until 16) {
            if (prefix.S()) {
                break
            }
            val codePoint = prefix.v()
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }
        return true
    } catch (e: EOFException) {
        return false // Truncated UTF-8 sequence.
    }
}

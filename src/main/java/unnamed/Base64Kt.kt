/*
 * Decodes Base64 text into bytes and encodes bytes into padded Base64 text using a chosen
 * 64-symbol alphabet. Decoding accepts both the standard and the URL-safe symbols for values 62
 * and 63, skips whitespace anywhere, and returns null on any other character or on a lone leftover
 * symbol. Encoding converts whole 3-byte groups to 4 symbols, then pads a 1- or 2-byte remainder
 * with '='.
 */
package unnamed

import okio.ByteString.Companion.encodeUtf8

/**
 * Decodes the Base64-encoded data in [this] and returns the decoded data.
 * Returns null if the input is not base64-encoded data.
 */
fun String.decodeBase64(): ByteArray? {
    // Ignore trailing '=' padding and whitespace chars.
    var limit = length
    while (limit > 0) {
        val c = this[limit - 1]
        if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t' ) {
            break
        }
        limit--
    }

    // The size is an upper bound: it counts every kept character as 6 bits, so embedded whitespace
    // makes it too large and the array is trimmed at the end. The Long arithmetic keeps limit * 6
    // from overflowing on very long input. Example: limit 8 gives 6 bytes.
    val out = ByteArray((limit * 6L / 8L).toInt())
    var outCount = 0
    var inCount = 0

    // The word is never reset, so older bits are shifted past bit 31 and lost; each emit reads
    // only bits 0 to 23, which hold the last four symbols.
    var word = 0
    for (pos in 0 until limit) {
        val c = this[pos]

        val bits: Int
        when (c) {
            in 'A'..'Z' -> bits = c - 'A'
            in 'a'..'z' -> bits = c - 'a' + 26
            in '0'..'9' -> bits = c - '0' + 52
            '+', '-' -> bits = 62
            '/', '_' -> bits = 63
            '\n', '\r', ' ', '\t' -> continue
            else -> return null
        }

        // Append this char's 6 bits to the word.
        word = (word shl 6) or bits

        inCount++
        // For every 4 chars of input, we accumulate 24 bits of output. Emit 3 bytes.
        if (inCount % 4 == 0) {
            out[outCount++] = (word shr 16).toByte()
            out[outCount++] = (word shr 8).toByte()
            out[outCount++] = word.toByte()
        }
    }

    // Leftover symbols are left-aligned so the top byte sits at bits 16 to 23. Example: "QQ" gives
    // two sextets of 16, which make 12 bits; shifting left 12 puts them at the top, so the single
    // byte is 0x41.
    when (inCount % 4) {
        1 -> return null // Dangling single sextet is invalid.
        2 -> { // Single output byte.
            word = word shl 12
            out[outCount++] = (word shr 16).toByte()
        }
        3 -> {
            // Two output bytes.
            word = word shl 6
            out[outCount++] = (word shr 16).toByte()
            out[outCount++] = (word shr 8).toByte()
        }
    }

    // A copy is made only when whitespace or a short tail left the array bigger than the bytes
    // written.
    return if (outCount == out.size) out else out.copyOf(outCount)
}


/**
 * The map needs at least 64 entries, because every index is a 6-bit value from 0 to 63. The
 * default is STANDARD_ALPHABET.
 */
fun ByteArray.encodeBase64(map: ByteArray = STANDARD_ALPHABET): String {
    // Each started 3-byte group yields 4 symbols. Example: 4 bytes round up to 2 groups, which
    // gives 8 characters.
    val out = ByteArray((size + 2) / 3 * 4)

    // end is the largest multiple of 3 not above size, so the loop reads only complete groups.
    val end = size - size % 3
    var index = 0
    var i = 0
    while (i < end) {
        val byte0 = this[i++]
        val byte1 = this[i++]
        val byte2 = this[i++]
        // Masking with 0xff before shifting stops sign extension of negative bytes. The infix
        // and/shr/shl/or calls run left to right.
        out[index++] = map[byte0.toInt() and 0xff shr 2]
        out[index++] = map[byte0.toInt() and 0x03 shl 4 or (byte1.toInt() and 0xff shr 4)]
        out[index++] =
            map[byte1.toInt() and 0x0f shl 2 or (byte2.toInt() and 0xff shr 6)]
        out[index++] = map[byte2.toInt() and 0x3f]
    }

    // Example: the single byte 0x41 gives the indices 16 and 16, so the output is "QQ==". A 2-byte
    // remainder gives three symbols and one '='.
    when (size - end) {
        1 -> {
            val byte0 = this[i]
            out[index++] = map[byte0.toInt() and 0xff shr 2]
            out[index++] = map[byte0.toInt() and 0x03 shl 4]
            out[index++] = '='.code.toByte()
            out[index] = '='.code.toByte()
        }
        2 -> {
            val byte0 = this[i++]
            val byte1 = this[i]
            out[index++] = map[byte0.toInt() and 0xff shr 2]
            out[index++] = map[byte0.toInt() and 0x03 shl 4 or (byte1.toInt() and 0xff shr 4)]
            out[index++] = map[byte1.toInt() and 0x0f shl 2]
            out[index] = '='.code.toByte()
        }
    }

    return String(out, Charsets.UTF_8)
}

/**
 * The two alphabets differ only in the last two symbols, '+' and '/' against '-' and '_';
 * decodeBase64 accepts either pair.
 */
val STANDARD_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".encodeUtf8().toByteArray()
val URL_SAFE_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".encodeUtf8().toByteArray()

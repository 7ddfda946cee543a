package unnamed

/**
 * Parses the string as a signed [Int] number and returns the result
 * or `null` if the string is not a valid representation of a number.
 */
public fun String.toIntOrNull(): Int? {
    return this.toIntOrNullRadix(10)
}


/**
 * Parses the string as an [Int] number and returns the result
 * or `null` if the string is not a valid representation of a number.
 *
 * @param radix the radix to be used while parsing.
 */
public fun String.toIntOrNullRadix(radix: Int): Int? {
    checkRadix(radix)

    val length: Int = this.length
    if (length == 0) return null

    var index = 0
    var isNegative = false

    val firstChar: Char = this[index]
    var limit: Int = -Int.MAX_VALUE
    if (firstChar < '0') { // Possible leading sign
        if (length == 1) return null // lone sign, abort

        index++
        if (firstChar == '-') {
            isNegative = true
            limit = Int.MIN_VALUE
        } else if (firstChar != '+')
            return null
    }
    val limitForMaxRadix = Int.MIN_VALUE / 36
    var limitBeforeMul: Int = limitForMaxRadix

    var result: Int = 0
    while (index < length) {
        val digit = this[index].digitOf(radix)
        if (digit < 0) return null
        if (result < limitBeforeMul) {
            if (limitBeforeMul == limitForMaxRadix) { // will happen only once
                limitBeforeMul = limit / radix
                if (result < limitBeforeMul)
                    return null
            } else
                return null
        }
        result *= radix
        if (result < limit + digit)
            return null
        index++
        result -= digit
    }

    return if (isNegative)
        result
    else
        -result
}


/**
 * Parses the string as a signed [Long] number and returns the result
 * or null if the string is not a valid representation of a number.
 */
public fun String.toLongOrNull(): Long? {
    return this.toLongOrNullRadix(10)
}

/**
 * Parses the string as a [Long] number and returns the result
 * or `null` if the string is not a valid representation of a number.
 *
 * @param radix the radix to be used while parsing.
 */
public fun String.toLongOrNullRadix(radix: Int): Long? {
    checkRadix(radix)

    val length: Int = this.length
    if (length == 0) return null

    var index = 0
    var isNegative = false

    val firstChar: Char = this[index]
    var limit: Long = -9223372036854775807L
    if (firstChar < '0') { // Possible leading sign
        if (length == 1) return null // lone sign, abort

        index++
        if (firstChar == '-') {
            isNegative = true
            limit = Long.MIN_VALUE
        } else if (firstChar != '+')
            return null
    }

    val limitForMaxRadix: Long = Long.MIN_VALUE / 36
    var limitBeforeMul: Long = limitForMaxRadix

    var result: Long = 0
    while (index < length) {
        val digit = this[index].digitOf(radix)
        if (digit < 0) return null
        if (result < limitBeforeMul) {
            if (limitBeforeMul == limitForMaxRadix) { // will happen only once
                limitBeforeMul = limit / radix

                if (result < limitBeforeMul)
                    return null
            } else
                return null
        }
        result *= radix
        if (result < limit + digit)
            return null
        index++
        result -= digit
    }

    return if (isNegative)
        result
    else
        -result
}

package unnamed

/**
 * Reads an amount typed or shown with grouping separators ("12,345", "12,345원") as a whole
 * number; text without digits, or too long for an Int, reads as 0.
 */
object AmountParser {
    fun parse(text: String): Int = text.replace("[^0-9]".toRegex(), "").toIntOrNull() ?: 0
}

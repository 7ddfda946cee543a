package unnamed

/** Emoji text from Unicode code points. */
object EmojiUtils {
    @JvmStatic
    fun fromCodePoint(codePoint: Int): String = String(Character.toChars(codePoint))
}

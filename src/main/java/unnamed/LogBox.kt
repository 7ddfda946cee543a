/*
 * Collects body lines, each prefixed with a box border, and writes them as one android.util.Log
 * entry at the given priority. The companion's error and info build a box, append a message and a
 * throwable's formatted text, and flush at once. Header and footer lines wrap the body when
 * flushed.
 */
package unnamed

// Levels follow android.util.Log priorities: 4 is INFO, 6 is ERROR.
class LogBox(private var tag: kotlin.String? = null, private var level: kotlin.Int = 4) {
    companion object LogBoxCompanion {
        fun error(
            message: kotlin.String? = null,
            throwable: kotlin.Throwable? = null,
            tag: kotlin.String? = null,
        ) {
            LogBox(tag = tag, level = 6)
                .appendLine(line = message)
                .appendThrowable(throwable = throwable)
                .flush()
        }

        fun info(
            message: kotlin.String? = null,
            throwable: kotlin.Throwable? = null,
            tag: kotlin.String? = null,
        ) {
            LogBox(tag = tag, level = 4)
                .appendLine(line = message)
                .appendThrowable(throwable = throwable)
                .flush()
        }
    }

    private val headerLines = mutableListOf<kotlin.String>()

    private val lines = mutableListOf<kotlin.String>()

    private val footerLines = mutableListOf<kotlin.String>()

    /**
     * Null or empty lines are dropped. With breakWord, text over 112 characters is split at the
     * nearest space among indices 111 down to 93, or else hard at 112. The remainder then recurses
     * and gets its own border.
     */
    fun appendLine(line: kotlin.String?, breakWord: kotlin.Boolean = false): LogBox {
        if (line.isNullOrEmpty()) {
            return this
        }

        val maxColumn = 112

        val searchingRange = 1 until 20

        if (breakWord && line.length > maxColumn) {
            // For example, a space at index 105 gives a first line of characters 0 to 104, and the
            // next line starts at 106. With no space, the first line holds 112 characters.
            val spaceIndex = searchingRange.firstOrNull { line[maxColumn - it] == ' ' }
                ?.let { maxColumn - it }
            val breakIndex = spaceIndex ?: maxColumn

            val nextLine = line.substring(if (spaceIndex != null) breakIndex + 1 else breakIndex)
            val thisLine = line.substring(0, breakIndex)

            lines.add("│ $thisLine")
            this.appendLine(line = nextLine, breakWord = breakWord)
            return this
        } else {
            lines.add("│ $line")
            return this
        }
    }

    fun appendThrowable(throwable: kotlin.Throwable?): LogBox {
        if (throwable == null) {
            return this
        }

        // The formatted throwable goes in as one line without word breaking.
        this.appendLine(line = ThrowableFormatter.format(throwable))

        return this
    }

    fun flush() {
        // With no body lines nothing is logged, so error with a null message and null throwable
        // prints nothing. Lines are not cleared, so a second flush logs them again.
        if (lines.isEmpty()) return
        android.util.Log.println(level, tag ?: "LogBox", (headerLines + lines + footerLines).joinToString("\n"))
    }
}

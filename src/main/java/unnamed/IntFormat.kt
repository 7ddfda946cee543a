/*
 * Formats an Int with the default locale's grouping, optionally followed by a suffix.
 */
package unnamed

import java.text.NumberFormat

fun Int.formatWithSuffix(suffix: String): String = "${this.formatInt()}$suffix"

fun Int.formatInt(): String {
    return NumberFormat.getIntegerInstance().format(this)
}

/*
 * Appends one element of any type to an Appendable, and a given transform always takes precedence.
 * Without a transform, null and CharSequence values are appended as text, Char values as a char,
 * and anything else through toString().
 */
package unnamed

internal open class ElementAppender private constructor() {
    companion object {
        @JvmStatic
        internal fun <T> appendElement(appendable: Appendable, element: T?, transform: ((T?) -> CharSequence?)?) {
            if (transform != null) {
                appendable.append(transform(element))
            } else {
                when {
                    // A null goes through append(CharSequence?), and java.lang.Appendable then
                    // writes the four characters "null".
                    element == null || element is CharSequence -> appendable.append(element as? CharSequence)
                    element is Char -> appendable.append(element)
                    else -> appendable.append(element.toString())
                }
            }
        }
    }
}

/*
 * Holds a body as the text of the given value, with a flag for whether it is a string body; the
 * flag and the text decide equality and the printed form.
 */
package unnamed

class PlainBody(body: Any, private val stringBody: Boolean) : Body() {

    /**
     * The text is taken from the value once, at construction, so later changes to that value are
     * not seen.
     */
    override val text: String = body.toString()

    override val isStringBody: Boolean
        get() = stringBody


    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // The exact class check means a subclass instance never equals a PlainBody.
        if (other == null || this::class != other::class) {
            return false
        }

        val otherBody = other as PlainBody
        if (isStringBody != otherBody.isStringBody) {
            return false
        }

        if (text != otherBody.text) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = stringBody.hashCode()
        result = 31 * result + text.hashCode()
        return result
    }

    /**
     * String bodies print through appendQuoted, other bodies print their text as it is.
     */
    override fun toString() =
            if (isStringBody) buildString { appendQuoted(text) } else text
}

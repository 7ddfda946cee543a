package unnamed

import android.text.InputFilter

/** Input filters for e-mail fields: only the characters an address may hold (letters, digits, . _ % + - @). */
object EmailFilterUtil {
    private val allowed = Regex("[A-Za-z0-9._%+\\-@]")

    @JvmStatic
    fun getEmailFilter(): Array<InputFilter> = arrayOf(InputFilter { source, start, end, _, _, _ ->
        val kept = StringBuilder()
        for (i in start until end) {
            val c = source[i]
            if (allowed.matches(c.toString())) kept.append(c)
        }
        if (kept.length == end - start) null else kept.toString()
    })
}

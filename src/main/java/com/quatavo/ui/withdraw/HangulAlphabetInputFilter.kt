/*
 * Filters text entering a field: each inserted chunk is checked against an allow-list pattern, and
 * any characters outside it are removed.
 */
package com.quatavo.ui.withdraw

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

/**
 * Keeps only Hangul, Latin letters and a few dot characters in the input.
 */
class HangulAlphabetInputFilter : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        return source?.let {
            val ps =
                Pattern.compile("^[ㄱ-ㅣ가-힣a-zA-Z\\u318D\\u119E\\u2022\\u00B7\\u2025\\uFE55\\u11A2]*$")
            if (!ps.matcher(it).matches()) {
                // Example: inserting "ab1c" yields "abc"; a chunk that fully matches instead
                // returns null, which keeps it unchanged.
                val pc = Pattern.compile("[^ㄱ-ㅣ가-힣a-zA-Z\\u318D\\u119E\\u2022\\u00B7\\u2025\\uFE55\\u11A2]+")
                return pc.matcher(it).replaceAll("")
            }
            return null
        }
    }
}

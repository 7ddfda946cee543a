package com.braroto.auth.util

import androidx.annotation.StringRes
import com.braroto.auth.R

/**
 * Password rules of sign-up: 8 to 20 characters of letters, digits and the usual special
 * characters, with at least one letter, one digit and one special character; the confirmation must
 * be filled and equal.
 */
object PasswordInvalidator {
    const val MIN_LENGTH = 8
    const val MAX_LENGTH = 20
    private const val SPECIALS = "!@#\$%^&*()_+-=[]{};':\",./<>?\\|`~"

    enum class Result(@StringRes val messageRes: Int) {
        VALID(0),
        BLANK(R.string.password_err_blank),
        TOO_SHORT(R.string.password_err_too_short),
        TOO_LONG(R.string.password_err_too_long),
        INVALID_CHAR(R.string.password_err_invalid_char),
        INVALID_NUMBER(R.string.password_err_no_number),
        INVALID_SPECIAL_CHAR(R.string.password_err_no_special_char),
        BLANK_CONFIRM(R.string.password_err_blank_confirm),
        INVALID_CONFIRM(R.string.password_err_not_match)
    }

    fun validate(password: String?, confirm: String?): Result {
        val pw = password.orEmpty()
        return when {
            pw.isBlank() -> Result.BLANK
            pw.length < MIN_LENGTH -> Result.TOO_SHORT
            pw.length > MAX_LENGTH -> Result.TOO_LONG
            pw.any { !(it.isLetterOrDigit() && it.code < 128) && it !in SPECIALS } -> Result.INVALID_CHAR
            pw.none { it.isDigit() } || pw.none { it.isLetter() } -> Result.INVALID_NUMBER
            pw.none { it in SPECIALS } -> Result.INVALID_SPECIAL_CHAR
            confirm.isNullOrBlank() -> Result.BLANK_CONFIRM
            confirm != pw -> Result.INVALID_CONFIRM
            else -> Result.VALID
        }
    }
}

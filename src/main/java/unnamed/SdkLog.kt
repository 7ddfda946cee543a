/*
 * Process-wide logger with one switch per level, and only errors start enabled. d and e check
 * their switch before formatting, so a disabled level does no formatting work. format returns the
 * pattern untouched when there are no arguments, and falls back to the raw pattern if
 * String.format throws.
 */
package unnamed

import android.util.Log

/**
 * The offerwall SDK's log: each level can be switched on or off (OfferwallSdk.setDebugMode).
 * Messages are String.format patterns, written under the "Vellezo" tag.
 */
object SdkLog {
    private const val TAG = "Vellezo"

    private var debugEnabled = false
    private var infoEnabled = false
    private var warningEnabled = false
    private var errorEnabled = true

    @JvmStatic
    fun setDebugEnabled(enabled: Boolean) {
        debugEnabled = enabled
    }

    @JvmStatic
    fun setInfoEnabled(enabled: Boolean) {
        infoEnabled = enabled
    }

    @JvmStatic
    fun setWarningEnabled(enabled: Boolean) {
        warningEnabled = enabled
    }

    @JvmStatic
    fun setErrorEnabled(enabled: Boolean) {
        errorEnabled = enabled
    }

    @JvmStatic
    fun d(format: String, vararg args: Any?) {
        if (debugEnabled) Log.d(TAG, format(format, args))
    }

    @JvmStatic
    fun e(format: String, vararg args: Any?) {
        if (errorEnabled) Log.e(TAG, format(format, args))
    }

    private fun format(format: String, args: Array<out Any?>): String =
        try {
            // With no arguments the text is logged as written, e.g. "50%%" stays "50%%" rather
            // than becoming "50%".
            if (args.isEmpty()) format else String.format(format, *args)
        } catch (e: Exception) {
            format
        }
}

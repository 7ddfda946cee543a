package unnamed

import android.util.Log

/** Logs [message] as an error under this tag. */
fun String.logE(message: String?) {
    Log.e(this, message ?: "")
}

/** Logs [message] as a warning under this tag. */
fun String.logW(message: String?) {
    Log.w(this, message ?: "")
}

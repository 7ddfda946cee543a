package unnamed

import java.io.PrintWriter
import java.io.StringWriter

/** A throwable as its full stack trace text. */
object ThrowableFormatter {
    fun format(throwable: Throwable): String =
        StringWriter().also { throwable.printStackTrace(PrintWriter(it)) }.toString()
}

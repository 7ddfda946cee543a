package unnamed

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** This epoch-millisecond time written with [pattern] (SimpleDateFormat) in the default zone. */
fun Long.format(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(this))

/** This date written with [pattern] (SimpleDateFormat) in the default zone. */
fun Date.format(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(this)

/** This text read as a date with [pattern]; null when it does not match. */
fun String.parseDate(pattern: String): Date? =
    try {
        SimpleDateFormat(pattern, Locale.getDefault()).parse(this)
    } catch (e: ParseException) {
        null
    }

/** This date as the short calendar form "MM.dd HH:mm" used in winner tickers. */
val Date.dateStringCalendarFormat: String
    get() = format("MM.dd HH:mm")

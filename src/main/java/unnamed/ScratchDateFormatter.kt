package unnamed

import java.util.Date

/** Dates in the scratch winner ticker, as "MM.dd HH:mm". */
object ScratchDateFormatter {
    @JvmStatic
    fun format(date: Date): String = date.format("MM.dd HH:mm")
}

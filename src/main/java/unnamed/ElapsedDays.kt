package unnamed

import java.util.Date

/** Calendar days from this time (epoch ms) to today: 0 for today, 1 for yesterday. */
fun Long.elapsedDays(): Long =
    DateFormatter.elapsedDays(DateFormatter.truncateToDay(Date()), DateFormatter.truncateToDay(Date(this)))

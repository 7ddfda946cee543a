/*
 * Turns the milliseconds left on a TimeDeal into an HH:MM or HH:MM:SS countdown, or into a fixed
 * text once nothing is left. Both extensions share formatTime and differ only in which remaining
 * time they pass and in the text they use when time is out.
 */
package unnamed

fun TimeDeal.formatClosedTime(isIncludeSecond: Boolean = true): String {
    return formatTime(
        leftTimeInMillis = getRemainingUntilEnd(),
        timeOutText = "Closed",
        isIncludeSecond = isIncludeSecond
    )
}

fun TimeDeal.formatOpenedTime(isIncludeSecond: Boolean = true): String {
    return formatTime(
        leftTimeInMillis = getRemainingUntilStart(),
        timeOutText = "Opened",
        isIncludeSecond = isIncludeSecond
    )
}

fun formatTime(leftTimeInMillis: Long, timeOutText: String, isIncludeSecond: Boolean): String {
    val leftTimeInSeconds = leftTimeInMillis / 1_000
    // Milliseconds are truncated to whole seconds, so 999 ms shows the timeout text. Without
    // seconds, zero shows "00:00" instead.
    return if (leftTimeInSeconds == 0L && isIncludeSecond)
        timeOutText
    else {
        // Hours do not wrap at 24, so 90000 seconds gives "25:00:00".
        val hourDigits = String.format("%02d", (leftTimeInSeconds / 3600))
        val minuteDigits = String.format("%02d", ((leftTimeInSeconds / 60) % 60))
        val secondPart = if (isIncludeSecond) ":" + String.format("%02d", (leftTimeInSeconds % 60)) else ""
        hourDigits + ":" + minuteDigits + secondPart
    }
}

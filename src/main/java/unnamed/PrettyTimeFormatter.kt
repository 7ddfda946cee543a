package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Formats a past moment relative to now, in Korean: "방금 전", "5분 전", "3시간 전", "2일 전", else the date. */
class PrettyTimeFormatter(private val now: () -> Long = { System.currentTimeMillis() }) {
    fun format(date: Date): String {
        val seconds = (now() - date.time) / 1000
        return when {
            seconds < 60 -> "방금 전"
            seconds < 60 * 60 -> "${seconds / 60}분 전"
            seconds < 60 * 60 * 24 -> "${seconds / (60 * 60)}시간 전"
            seconds < 60 * 60 * 24 * 7 -> "${seconds / (60 * 60 * 24)}일 전"
            else -> SimpleDateFormat("yyyy.MM.dd", Locale.KOREA).format(date)
        }
    }
}

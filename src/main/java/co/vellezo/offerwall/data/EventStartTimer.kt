package co.vellezo.offerwall.data

import java.text.SimpleDateFormat
import kotlinx.serialization.Serializable

@Serializable
data class EventStartTimer(
    val timerTime: String,
    var alertMessage: String?
) {

    // The getter always derives the value from timerTime; the stored field is only set through the setter.
    var timer: Long = 0
        get() = try {
            // Parsing needs a numeric zone offset such as +0900 after the seconds.
            val f = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss" + "Z")
            val dateStr = timerTime
            val chgTime = f.parse(dateStr)
            chgTime.time
        } catch (e: Exception) {
            // Any parse failure yields 0 instead of throwing.
            0
        }
}

package co.vellezo.offerwall.data

import java.text.SimpleDateFormat

import kotlinx.serialization.Serializable

@Serializable
data class EventEndTimer(
    val timerTime: String,
) {
    // Always derived from timerTime; the stored value is only written by the setter
    var timer: Long = 0L
        get() {
            // Any parse failure leaves this at 0.
            var time = 0L
            try {
                time = timerTime?.let {
                    // Z needs a numeric offset such as +0900; a literal trailing Z fails.
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(it).time
                }?:run {
                    0L
                }
            }catch (e: Exception){
            }
            return time
        }
}

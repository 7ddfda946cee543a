/*
 * Serializable holder of nullable event start and end timers.
 */
package co.vellezo.offerwall.data

import kotlinx.serialization.Serializable

@Serializable
internal data class Timer(
    val eventStartTimer: EventStartTimer?,
    val eventEndTimer: EventEndTimer?
)

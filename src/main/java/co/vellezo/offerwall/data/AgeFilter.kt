/*
 * A serializable age range whose bounds default to the full Int range when missing.
 */
package co.vellezo.offerwall.data

import kotlinx.serialization.Serializable

@Serializable
data class AgeFilter(
    var from: Int = Int.MIN_VALUE,
    var to: Int = Int.MAX_VALUE,
)

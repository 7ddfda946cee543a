/*
 * A serializable pair of a total count and a current count.
 */
package co.vellezo.offerwall.data

import kotlinx.serialization.Serializable

@Serializable
data class Progress(val totalCount: Int, val currentCount: Int)

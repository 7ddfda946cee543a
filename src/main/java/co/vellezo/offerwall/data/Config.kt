/*
 * A named setting whose value is kept as text beside its type.
 */
package co.vellezo.offerwall.data

data class Config(
    val name: String,
    val value: String,
    val type: String,
)

/*
 * Holds one named config entry; name and value may be null, but type may not.
 */
package co.vellezo.offerwall.data

data class PubAppConfig(
    val name: String?,
    val value: String?,
    val type: String
)

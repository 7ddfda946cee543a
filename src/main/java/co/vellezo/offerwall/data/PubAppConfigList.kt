/*
 * Pairs a list of config entries with its lastUpdatedAt string.
 */
package co.vellezo.offerwall.data

data class PubAppConfigList(
    val configs: List<PubAppConfig>,
    val lastUpdatedAt: String
)

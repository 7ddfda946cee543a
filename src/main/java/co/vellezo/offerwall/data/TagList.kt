/*
 * Pairs a list of tags with its lastUpdatedAt string.
 */
package co.vellezo.offerwall.data

data class TagList(
    val tags: List<Tag>,
    val lastUpdatedAt: String
)

/*
 * A named placement with a slug and its list of ads.
 */
package co.vellezo.offerwall.data

data class Placement (
    val name: String,
    val slug: String,
    val ads: List<Ad>
)

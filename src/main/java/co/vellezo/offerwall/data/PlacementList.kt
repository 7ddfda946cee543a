/*
 * Wraps a list of placements as a single value.
 */
package co.vellezo.offerwall.data

data class PlacementList(
    val placements: List<Placement>
)

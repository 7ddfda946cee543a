/*
 * Suspending call that asks the view model for the band share link.
 */
package com.braroto.moves.ui.statistics

internal class BandContentUrlLoader(
    private val model: MovesViewModel
) {
    suspend operator fun invoke() = model
        .fetchShareLink("band")
}

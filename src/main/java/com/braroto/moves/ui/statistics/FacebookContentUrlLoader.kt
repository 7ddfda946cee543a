/*
 * Suspending call that asks the view model for the facebook share link.
 */
package com.braroto.moves.ui.statistics

internal class FacebookContentUrlLoader(
    private val model: MovesViewModel
) {
    suspend operator fun invoke() = model
        .fetchShareLink("facebook")
}

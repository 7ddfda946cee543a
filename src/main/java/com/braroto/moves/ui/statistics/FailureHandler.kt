/*
 * Function object that passes each share error to the view model's shareKakaoComplete.
 */
package com.braroto.moves.ui.statistics

internal class FailureHandler(
    private val model: MovesViewModel,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = model.shareKakaoComplete(error)
}

/*
 * Wraps a view model so that calling this object hides the model's loading indicator.
 */
package com.braroto.moves.ui.statistics

class DismissProgressRef(
    private val receiver: MovesViewModel
) : () -> Unit {
    override fun invoke() =
        receiver.hideLoading()
}

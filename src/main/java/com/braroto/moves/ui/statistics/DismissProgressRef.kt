package com.braroto.moves.ui.statistics

import unnamed.ZeroArgFunction

/**
 * Binds dismissProgress to one view model so it can be passed as a callback.
 */
class DismissProgressRef(
    private val receiver: MovesViewModel
) : ZeroArgFunction<Unit> {
    override fun invoke() =
        receiver.hideLoading()
}

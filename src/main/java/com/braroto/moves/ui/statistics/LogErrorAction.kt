/*
 * Error handler that only logs the throwable's message at debug level, under the view model's tag.
 */
package com.braroto.moves.ui.statistics

import unnamed.Logger2

object LogErrorAction : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        Logger2.d(MovesViewModel.TAG, "error=%s", error.message)
    }
}

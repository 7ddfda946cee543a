/*
 * Supplies a newly created Facebook CallbackManager each time it is invoked as a no-argument
 * function.
 */
package com.braroto.moves.ui.statistics

import com.facebook.CallbackManager

object CallbackManagerProvider : () -> CallbackManager {
    override fun invoke() = CallbackManager.Factory.create()
}

package com.braroto.moves.ui.statistics

import com.facebook.CallbackManager
import unnamed.ZeroArgFunction

object CallbackManagerProvider : ZeroArgFunction<CallbackManager> {
    /**
     * Creates a new CallbackManager on every call, so nothing is shared between callers.
     */
    override fun invoke() = CallbackManager.Factory.create()
}

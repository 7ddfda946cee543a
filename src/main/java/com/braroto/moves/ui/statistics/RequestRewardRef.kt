package com.braroto.moves.ui.statistics

import unnamed.ZeroArgFunction

/**
 * Binds requestStepAchievementReward to one view model so it can be passed as a callback.
 */
class RequestRewardRef(
    private val receiver: MovesViewModel
) : ZeroArgFunction<Unit> {
    override fun invoke() =
        receiver.requestStepAchievementReward()
}

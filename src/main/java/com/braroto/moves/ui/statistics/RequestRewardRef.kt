/*
 * Wraps a view model so that calling this object asks the model to request the step achievement
 * reward.
 */
package com.braroto.moves.ui.statistics

class RequestRewardRef(
    private val receiver: MovesViewModel
) : () -> Unit {
    override fun invoke() =
        receiver.requestStepAchievementReward()
}

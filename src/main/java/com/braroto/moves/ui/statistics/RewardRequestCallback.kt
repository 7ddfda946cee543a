/*
 * Volley callback for one step achievement reward request, bound to a model and the achievement.
 * On success it passes the achievement, endpoint and JSON response to the model. On error it only
 * logs the failure and records it with Crashlytics.
 */
package com.braroto.moves.ui.statistics

import com.android.volley.VolleyError
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braroto.moves.db.StepAchievement
import org.json.JSONObject
import unnamed.ApiEndpoint
import unnamed.Logger

internal class RewardRequestCallback(
    private val model: MovesViewModel,
    private val achievement: StepAchievement
) : ApiEndpoint.Callback2<JSONObject> {
    override fun onSuccess(api: ApiEndpoint, response: JSONObject) = model
        .requestStepAchievementRewardResponse(achievement, api, response)

    override fun onError(api: ApiEndpoint, error: VolleyError) {
        try {
            Logger.d(MovesViewModel.TAG, "api=%s, error=%s", api, error.message)
            FirebaseCrashlytics.getInstance().recordException(error)
        } catch (e: Exception) {
            Logger.d(MovesViewModel.TAG, "error=%s", e.message)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}

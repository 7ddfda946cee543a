/*
 * Handles the statistics request response. Success stores the parsed share content in
 * statisticsResult, error sets it to null, and both cases hide the loading indicator afterwards.
 */
package com.braroto.moves.ui.statistics

import com.android.volley.VolleyError
import unnamed.ApiEndpoint

class VolleyResponseListener(
    private val model: MovesViewModel
) : ApiEndpoint.Callback2<String> {

    override fun onError(endpoint: ApiEndpoint, error: VolleyError) {
        model.statisticsResult.value = null
        model.hideLoading()
    }

    override fun onSuccess(endpoint: ApiEndpoint, response: String) {
        model.statisticsResult.value = model.parseShareContent(response)
        model.hideLoading()
    }
}

package com.braroto.moves.ui.statistics

import com.android.volley.VolleyError
import unnamed.ApiEndpoint

class VolleyResponseListener(
    private val model: MovesViewModel
) : ApiEndpoint.ResponseListener<String> {

    /**
     * On failure the summary becomes null, and progress is dismissed on both paths.
     */
    override fun onError(endpoint: ApiEndpoint, error: VolleyError) {
        model.statisticsSummary.value = null
        model.dismissProgress()
    }

    override fun onResponse(endpoint: ApiEndpoint, response: String) {
        model.statisticsSummary.value = model.parseShareContent(response)
        model.dismissProgress()
    }
}
